/*
 * Request body carrying the feedback text as one string field.
 */
package com.torvavel.press.user.center.bean.params;

public class FeedbackRequestParams {

    public String feedback;
}
