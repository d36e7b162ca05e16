/*
 * Describes one entry of a wallet record list as Gson decodes it, with each field taking the JSON
 * key of the same name. Entries arrive inside WalletContentResponse's list. Apart from op_result,
 * every value stays as raw text, so op_money must be parsed before any arithmetic.
 */
package com.lanrivo.school.student.my.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class WalletContentListResponse {
    @SerializedName(value = "id")
    private String id;
    /**
     * Fields keep the snake_case JSON names, so the accessors carry underscores too, as in
     * getOp_money.
     */
    @SerializedName(value = "record_id")
    private String record_id;
    /**
     * op_type and op_type_str are separate keys, and nothing here derives the text from the code;
     * op_status and op_status_str work the same way.
     */
    @SerializedName(value = "op_type")
    private String op_type;
    @SerializedName(value = "op_money")
    private String op_money;
    @SerializedName(value = "op_time")
    private String op_time;
    @SerializedName(value = "op_status")
    private String op_status;
    @SerializedName(value = "op_status_str")
    private String op_status_str;
    @SerializedName(value = "op_type_str")
    private String op_type_str;
    /**
     * op_result is reached only through getCode and setCode, not through an op_result accessor.
     */
    @SerializedName(value = "op_result")
    private JsonObject op_result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public String getOp_type() {
        return op_type;
    }

    public void setOp_type(String op_type) {
        this.op_type = op_type;
    }

    public String getOp_money() {
        return op_money;
    }

    public void setOp_money(String op_money) {
        this.op_money = op_money;
    }

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }

    public String getOp_status() {
        return op_status;
    }

    public void setOp_status(String op_status) {
        this.op_status = op_status;
    }

    public String getOp_status_str() {
        return op_status_str;
    }

    public void setOp_status_str(String op_status_str) {
        this.op_status_str = op_status_str;
    }

    public String getOp_type_str() {
        return op_type_str;
    }

    public void setOp_type_str(String op_type_str) {
        this.op_type_str = op_type_str;
    }

    /**
     * Returns the JsonObject held in this entry itself, not a copy, so changes made through it
     * alter this entry.
     */
    public JsonObject getCode() {
        return op_result;
    }

    public void setCode(JsonObject code) {
        this.op_result = code;
    }

}
