package com.quavanor.maimaifang.bean;

/**
 * The agent's withdrawal card from /binding/card_status. status: 0 unbound, 1 under review,
 * 2 approved, 3 refused.
 */
public class Card {
    private long id;
    /**
     * Both fields default to 0, so an unset status reads as unbound.
     */
    private int status;

    public Card() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
