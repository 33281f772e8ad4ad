/*
 * Holds application-wide state as static fields: booking selections, guest details, room and rate
 * lists, and the API endpoint addresses built from one base URL. Every field is static, so there
 * is one copy per class loader that any class can read or overwrite, and nothing here resets,
 * copies or validates it. Lists start empty, while scalar fields start null or zero until other
 * code assigns them. The endpoint strings are final and fixed when the class is first initialized.
 */
package com.privalor.utils;

import java.util.ArrayList;

public class GlobalData {
	/**
	 * These start as null, so code that reads them before a value is assigned gets null.
	 */
	public static String roomname,roomim,ratemname;
	public static String[] stockArr;
	/**
	 * The inner lists are raw ArrayLists, so the compiler does not check their element type, and a
	 * wrong cast of an element fails only at run time with ClassCastException; the same holds for
	 * every ArrayList<ArrayList> field here.
	 */
	public static ArrayList<ArrayList> ArrRfnew = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> ArrRfbookable = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> ArrRminbooking = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> ArrRcancellation = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> ArrRroomimage = new ArrayList<ArrayList>();
	/**
	 * Built once during class initialization, when rID and stockArr have not been assigned and are
	 * null, so later assignments to them do not update this string.
	 */
	public static String NEWVAL = GlobalData.rID+" : " + GlobalData.stockArr + " , ";
	public static Float sum1;
	public static ArrayList<ArrayList> discription = new ArrayList<ArrayList>();
	/**
	 * These are plain ArrayLists with no synchronization of their own, so callers must coordinate
	 * any access from more than one thread, and a change made through one class is seen by every
	 * other.
	 */
	public static ArrayList<String> mylistselectio = new ArrayList<String>();
	public static ArrayList<String> mylistadd = new ArrayList<String>();
	public static ArrayList<ArrayList> selectedadditional = new ArrayList<ArrayList>();
	
	public static ArrayList<String> idadds = new ArrayList<String>();
	public static ArrayList<String> selectedroomimage = new ArrayList<String>(); 
	public static ArrayList<String> allnameadd = new ArrayList<String>();
	public static ArrayList<String> allnameid = new ArrayList<String>();
	public static ArrayList<String> selectedroomname = new ArrayList<String>();
	public static ArrayList<String> selectedratename = new ArrayList<String>();
	public static ArrayList<String> standardratearr = new ArrayList<String>();
	public static ArrayList<String> bedprefselected = new ArrayList<String>();
	public static ArrayList<String> aditionalnames = new ArrayList<String>();
	public static ArrayList<String> aditionalmax = new ArrayList<String>();
	public static ArrayList<String> aditionalrate = new ArrayList<String>();

	public static ArrayList<ArrayList> selectedadd = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> selectedaddid = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> selectedbedids = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> selectedbedname = new ArrayList<ArrayList>();
    public static ArrayList<ArrayList> allvalue = new ArrayList<ArrayList>();

	public static ArrayList<ArrayList> selectedaddcost = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> selectedaddmax = new ArrayList<ArrayList>();

	public static ArrayList<String> selectedavail = new ArrayList<String>();
	public static ArrayList<String> selectedrateid = new ArrayList<String>();
	public static ArrayList<String> roomtypeid = new ArrayList<String>();
	
	public static ArrayList<String> selectedaditionalcost = new ArrayList<String>();
	public static ArrayList<String> selectedBed = new ArrayList<String>();
	public static ArrayList<String> selectedBedid = new ArrayList<String>();
	public static ArrayList<String> selectedaditionalmax = new ArrayList<String>();
	public static ArrayList<String> selectedaditionalid = new ArrayList<String>();
	
	public static ArrayList<ArrayList> aditionalname = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> aditionalid = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> alladitionalnames = new ArrayList<ArrayList>();
	
	/**
	 * Each endpoint constant appends its action name as the value of the act query parameter. For
	 * example, BASEURL + "userLogin" ends with act=userLogin. The JVM system property api.baseurl
	 * points it at another server.
	 */
	public static final String BASEURL = System.getProperty("api.baseurl", "https://booking.example/en/siteadmin/api.cgi?act=");
	/**
	 * Each endpoint is concatenated once when GlobalData is initialized, so api.baseurl must be
	 * set before the class first loads; setting it later leaves these strings unchanged.
	 */
	public static final String hotelDetailsUrl = BASEURL + "getHotelDetails";

	/**
	 * url and aboutusUrl hold the same address, both ending with act=aboutUs.
	 */
	public static final String url = BASEURL + "aboutUs";
    public static final String aboutusUrl = BASEURL + "aboutUs";
	public static final String loginUrl = BASEURL + "userLogin";
    public static final String createaccountUrl = BASEURL + "createAccount";
    public static final String editUrl = BASEURL + "editAccount";
    public static final String bookingUrl = BASEURL + "makeReservation";
    public static final String discountUrl = BASEURL + "discountCode";
    public static final String creditcardUrl = BASEURL + "creditCardVerification";

	// common urls
	public static final String serverRoomUrl1 = BASEURL + "getRoomTypes";
	public static final String serverAvailableUrl1 = BASEURL + "checkAvailability";
    public static String selectedhotelid;
    
    public static String bedpreference;
    public static String availabledates;
    public static String rateid; 
    public static ArrayList<String> arrSpinnerValues = new ArrayList<String>() ;
    /**
     * These counters start at zero and are shared by all callers, and nothing here bounds or
     * resets them.
     */
    public static int spinnerCount=0;
    public static int spinnerCount1=0;
    public static int flag=0;
    public static ArrayList<String> bedprefarray = new ArrayList<String>() ;
    public static ArrayList<String> aditionallength = new ArrayList<String>() ;
    /**
     * Unlike the initialized lists, this raw list starts null and must be assigned before any
     * element is added.
     */
    public static ArrayList selectedaditional;
    
    public static String city;
    public static String rID;
    public static String audlt;
    public static String child;
    
    public static String firstname;
    public static String lastname;
    public static String contactnumber;
    public static String adl;
    
    public static String email;
    public static ArrayList<String> selectedpref = new ArrayList<String>();
    public static ArrayList<String> selectedsmokepref = new ArrayList<String>();
	/**
	 * Unlike the raw lists above, these declare their inner element type, so the compiler checks
	 * that the inner lists hold Strings.
	 */
	public static ArrayList<ArrayList<String>> allvalname = new ArrayList<ArrayList<String>>();
	public static ArrayList<ArrayList<String>> allval = new ArrayList<ArrayList<String>>();
	/**
	 * These three lists are independent, and nothing here keeps their sizes in step, so code that
	 * pairs entries by index must maintain that itself.
	 */
	public static ArrayList<ArrayList> mainCostArray = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> mainCostnameArray = new ArrayList<ArrayList>();
	public static ArrayList<ArrayList> mainCostoptionArray = new ArrayList<ArrayList>();
	
	/* Progress bar */
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
}
