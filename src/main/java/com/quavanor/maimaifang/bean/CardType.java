/*
 * Pairs a card display name with an integer card type code, and prints both in toString.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

public class CardType extends BaseBean {
    private static final long serialVersionUID = 1L;

    private String cardName;

    /**
     * Defaults to 0 when never set, so a 0 cannot be told apart from a missing value.
     */
    private int cardType;

    public String getCardName() {
        return cardName;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        return "CardType [cardName=" + cardName + ", cardType=" + cardType
                + "]";
    }
}
