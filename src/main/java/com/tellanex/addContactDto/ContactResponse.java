/*
 * Receives the add-contact reply: Gson fills each field from the JSON key of the same name, so
 * these snake_case names must match the server's keys.
 */
package com.tellanex.addContactDto;

public class ContactResponse {

	 int http_code;
	 /**
	  * Boxed, so a reply without sync_error leaves it null, whereas absent int fields read as 0.
	  */
	 Boolean sync_error;
	 int server_id;
	 int contact_id;
	String message;
	int local_id;
	public int getHttp_code() {
		return http_code;
	}
	public void setHttp_code(int http_code) {
		this.http_code = http_code;
	}
	public int getServer_id() {
		return server_id;
	}
	public void setServer_id(int server_id) {
		this.server_id = server_id;
	}
	public Boolean getSync_error() {
		return sync_error;
	}
	public void setSync_error(Boolean sync_error) {
		this.sync_error = sync_error;
	}
	public int getContact_id() {
		return contact_id;
	}
	public void setContact_id(int contact_id) {
		this.contact_id = contact_id;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getLocal_id() {
		return local_id;
	}
	public void setLocal_id(int local_id) {
		this.local_id = local_id;
	}
	
	 
}
