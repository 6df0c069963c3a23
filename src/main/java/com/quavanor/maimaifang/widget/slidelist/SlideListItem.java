package com.quavanor.maimaifang.widget.slidelist;

import java.io.Serializable;

/**
 * Base of the beans shown as rows of a sliding list.
 */
public class SlideListItem implements Serializable {
    /**
     * A fixed value keeps this class's serial form from depending on its compiled shape.
     */
    private static final long serialVersionUID = 1L;
}
