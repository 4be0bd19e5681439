/*
 * Holds a test-question reply: a message, a status code, a TestQuestion array and a separate
 * total.
 */
package com.tellanex.login.dtoMaster;

public class ResponseTestData {
    /**
     * Package-private, so other classes in this package can reach it without the accessors.
     */
    String message;
    private TestQuestion[] test_questions;
    private int http_code;
    /**
     * Stored apart from test_questions, and nothing here checks it against that array's length.
     */
    private int total_test_questions;

    public int getTotal_test_questions() {
        return total_test_questions;
    }

    public void setTotal_test_questions(int total_test_questions) {
        this.total_test_questions = total_test_questions;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TestQuestion[] getTest_questions() {
        return test_questions;
    }

    public void setTest_questions(TestQuestion[] test_questions) {
        this.test_questions = test_questions;
    }

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }
}
