/*
 * Wraps a wallet summary as Gson decodes it: three totals kept as text plus a list of
 * WalletContentListResponse entries.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WalletContentResponse {
    @SerializedName(value = "sum_add")
    private String sum_add;
    @SerializedName(value = "sum_sub")
    private String sum_sub;
    @SerializedName(value = "total")
    private String total;
    /**
     * Stays null, not empty, when the JSON has no list key, so callers must null-check getList.
     */
    @SerializedName(value = "list")
    private ArrayList<WalletContentListResponse> list;

    public String getSum_add() {
        return sum_add;
    }

    public void setSum_add(String sum_add) {
        this.sum_add = sum_add;
    }

    public String getSum_sub() {
        return sum_sub;
    }

    public void setSum_sub(String sum_sub) {
        this.sum_sub = sum_sub;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the stored ArrayList itself, typed as List; the setter takes an ArrayList so it can
     * store it directly.
     */
    public List<WalletContentListResponse> getList() {
        return list;
    }

    public void setList(ArrayList<WalletContentListResponse> list) {
        this.list = list;
    }
}
