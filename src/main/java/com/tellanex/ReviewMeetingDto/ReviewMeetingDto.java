/*
 * Wraps a review meeting payload in one Data field that ReviewMeetingRequest serializes with Gson.
 */
package com.tellanex.ReviewMeetingDto;

public class ReviewMeetingDto {
    ReviewMeetingPayloadData Data;

    public ReviewMeetingPayloadData getData() {
        return Data;
    }

    public void setData(ReviewMeetingPayloadData data) {
        Data = data;
    }
}
