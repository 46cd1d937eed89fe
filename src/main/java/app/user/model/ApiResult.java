/*
 * A response wrapper carrying one string, which Gson reads from the JSON field "result".
 */
package app.user.model;

import app.errors.ResponseWrapper;

import com.google.gson.annotations.SerializedName;

public class ApiResult extends ResponseWrapper {

    @SerializedName("result")
    public String result;
}
