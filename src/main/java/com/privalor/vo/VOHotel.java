/*
 * Holds one hotel's id and title as plain fields with getters and setters, with no checks.
 */
package com.privalor.vo;

public class VOHotel {
	private String hotelId;
	private String hotelTitle;

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public String getHotelTitle() {
		return hotelTitle;
	}

	public void setHotelTitle(String hotelTitle) {
		this.hotelTitle = hotelTitle;
	}
}
