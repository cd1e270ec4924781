package com.tordarix.uttarakhand_gk_hindi.model;

/**
 * A row of the question list: viewType 1 is a question, 2 an ad.
 */
public class SingleQuestion_DTO_New extends SingleQuestion_DTO {
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
