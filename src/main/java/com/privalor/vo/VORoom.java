/*
 * Carries one room's data as a mutable bean: identifiers, type, description, images, facilities,
 * bed and extra options, rate and cost values, and availability counts. Each setter stores the
 * given value as is, and each getter returns the stored reference with no copying, validation or
 * conversion, so changing a returned list changes the room's list too. Gallery images start as an
 * empty list, other references start null, and the int fields start at zero.
 */
package com.privalor.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Several accessor pairs differ in name from their fields, for example setRateType and getRateType
 * use roomcostname and setbedpref uses bed, so go by the method names when calling.
 */
public class VORoom {
	private String roomId;
	private String roomType;
	private String roomMaxNo;
	private String availdatesId;
	private String roomDescription;
	private ArrayList<String> roomFacility;
	/**
	 * bedname, bedid, addname, aditionalcost and aditionalmaximum are raw lists, so their element
	 * types are not checked at compile time.
	 */
	private ArrayList bedname;
	private ArrayList bedid;
	private String roomImage;
	private ArrayList<String> roomcost;
	private ArrayList<String> aditionalid;
	private ArrayList addname;
	private ArrayList<String> arrRf1;
	private String facilityimg;
	private String bed;
	private ArrayList aditionalcost;
	private ArrayList aditionalmaximum;
	private String rateId;
	private String roomcostNew;
	private String roomcostname;
	private String roomStatus;
	/**
	 * The only list created up front, so getGalleryImages returns an empty list rather than null
	 * until a setter replaces it; passing null to the setter makes it return null.
	 */
	private ArrayList<String> galleryImages = new ArrayList<String>();
	private ArrayList<String> roomdiscr;
	/**
	 * availabilityCount and selectedAvailableCount are independent ints, and nothing here keeps
	 * the selected count within the available one.
	 */
	private int availabilityCount;
	private int selectedAvailableCount;

	public int getSelectedAvailableCount() {
		return selectedAvailableCount;
	}
	public void setSelectedAvailableCount(int scount) {
		this.selectedAvailableCount = scount;
	}

	private int visible;
	public int getVisible() {
		return visible;
	}
	public void setVisible(int visible) {
		this.visible = visible;
	}
	public int getAvailabilityCount() {
		return availabilityCount;
	}
	public void setAvailabilityCount(int availabilityCount) {
		this.availabilityCount = availabilityCount;
	}
	public String getRoomMaxNo() {
		return roomMaxNo;
	}

	public void setRoomMaxNo(String roomMaxNo) {
		this.roomMaxNo = roomMaxNo;
	}
	
	public String getRoomStatus() {
		return roomStatus;
	}
	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}
	
	public ArrayList<String> getGalleryImages() {
		return galleryImages;
	}
	public void setGalleryImages(ArrayList<String> galleryImages) {
		this.galleryImages = galleryImages;
	}
	public String getRoomId() {
		return roomId;
	}
	
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	/**
	 * @return the roomType
	 */
	public String getRoomType() {
		return roomType;
	}
	/**
	 * @param roomType the roomType to set
	 */
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	/**
	 * @return the roomDescription
	 */
	public String getRoomDescription() {
		return roomDescription;
	}
	/**
	 * @param roomDescription the roomDescription to set
	 */
	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}
	/**
	 * @return the roomFacility
	 */
	public ArrayList<String> getRoomFacility() {
		return roomFacility;
	}
	/**
	 * @param roomFacility the roomFacility to set
	 */
	public void setRoomFacility(ArrayList<String> roomFacility) {
		this.roomFacility = roomFacility;
	}
	/**
	 * @return the roomImage
	 */
	public String getRoomImage() {
		return roomImage;
	}
	/**
	 * @param roomImage the roomImage to set
	 */
	public void setRoomImage(String roomImage) {
		this.roomImage = roomImage;
	}
	
	public void setCost(ArrayList<String> roomcost) {
		this.roomcost = roomcost;
	}
	
	/**
	 * Returns the same ArrayList given to setCost, typed as List, and null before setCost is
	 * called.
	 */
	public List<String> getCost() {
		return roomcost;
	}
	public void setRoomFacilityIMG(ArrayList<String> arrRf1) {
		this.arrRf1 = arrRf1;
	}
	
	public ArrayList<String> getRoomFacilityIMG() {
		return arrRf1;
	}
	
	public void setbedpref(String bed) {
		this.bed = bed;
	}
	
	public String getbedpref() {
		return bed;
	}
	public void setAditional(ArrayList addname) {
		this.addname = addname;
	}
	
	public ArrayList getAditional() {
		return addname;
	}
	
	public void setBedname(ArrayList bedname) {
		this.bedname = bedname;
	}
	
	public ArrayList getBedname() {
		return bedname;
	}
	
	public void setBedId(ArrayList bedid) {
		this.bedid = bedid;
	}
	
	public ArrayList getBedId() {
		return bedid;
	}
	public String getRateId() {
		return rateId;
	}
	public void setRateId(String rateId) {
		this.rateId = rateId;
	}
	
	public void setAditionalMax(ArrayList aditionalmaximum) {
		this.aditionalmaximum = aditionalmaximum;
	}
	
	public ArrayList getAditionalMax() {
		return aditionalmaximum;
	}
	
	public void setAditionalCost(ArrayList aditionalcost) {
		this.aditionalcost = aditionalcost;
	}
	
	/**
	 * The raw field is returned as ArrayList<String> through an unchecked conversion, so a
	 * non-String element raises ClassCastException only where a caller reads it as a String.
	 */
	public ArrayList<String> getAditionalCost() {
		return aditionalcost;
	}
	
	public void setAvailadledateId(String availdatesId) {
		this.availdatesId = availdatesId;
	}
	
	public String getAvailadledateId() {
		return availdatesId;
	}
	
	public void setAditionalId(ArrayList<String> aditionalid) {
		this.aditionalid = aditionalid;
	}
	
	public ArrayList<String> getAditionalId() {
		return aditionalid;
	}
	
	/**
	 * This single cost string is separate from the roomcost list set by setCost, and setting one
	 * does not update the other.
	 */
	public void setRoomcostNew(String costString)
	{
		this.roomcostNew=costString;
	}
	public String getRoomcostNew()
	{
		return this.roomcostNew;
	}
	public void setRateType(String roomcostname) {
		this.roomcostname = roomcostname;
	}
	
	public String getRateType() {
		return roomcostname;
	}
	/**
	 * roomdiscr is a list separate from the roomDescription string, and setRoomDescription and
	 * setRoomDisc do not affect each other.
	 */
	public void setRoomDisc(ArrayList<String> roomdiscr) {
		this.roomdiscr = roomdiscr;
	}
	
	public ArrayList<String> getRoomDisc() {
		return roomdiscr;
	}
}
