/*
 * Plain holder for a dashboard reply: notification text, a message, the HTTP code, a status, a
 * local event id and a questions_updated value. Every field is package-private with a public
 * getter and setter. The int fields start at 0 and the two Strings start as null until set.
 */
package com.tellanex.Dashboard;

public class DashboardResponceDto {

    public String getNotification() {
        return Notification;
    }

    public void setNotification(String Notification) {
        this.Notification = Notification;
    }

    String Notification;

    public int getLocal_event_id() {
        return local_event_id;
    }

    public void setLocal_event_id(int local_event_id) {
        this.local_event_id = local_event_id;
    }

    public int getQuestions_updated() {
        return questions_updated;
    }

    public void setQuestions_updated(int questions_updated) {
        this.questions_updated = questions_updated;
    }

    int questions_updated;



    int local_event_id;


    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    int http_code;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    String message;




}
