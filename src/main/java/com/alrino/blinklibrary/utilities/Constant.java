/*
 * Holds app-wide constants for an Android client: integer codes that tell network requests and
 * payment methods apart, string keys for bundles, events and fragment tags, user-facing messages
 * read from string resources, and lookup maps filled in a static block. The payment-method
 * integers are the shared keys of methodMap (label), payMap (upper-case code string) and iconMap
 * (drawable), so a new method needs a constant plus an entry in each of the three maps. Class
 * initialization calls Global.CONTEXT.getString and Utility.getLanguageList, so Global.CONTEXT
 * must be non-null before the first access to any member that is not a compile-time constant.
 */
package com.alrino.blinklibrary.utilities;

import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.models.LanguageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Only static members; reading a static final primitive or String literal such as REQUEST_LOGIN is
 * inlined by the compiler and does not initialize the class, while reading a map, languageList or
 * a resource-backed string like DELIVERY runs the whole static initialization once.
 */
public class Constant {

    /**
     * Starts as an empty list, but the static block reassigns it to whatever
     * Utility.getLanguageList returns, so the empty list is never what readers see after
     * initialization; the field is not final, so later assignments replace it for every reader.
     */
    public static ArrayList<LanguageModel.Data> languageList = new ArrayList<>();

    /**
     * The reference is final but the map stays mutable; keys are matched with String.equals, so a
     * lookup is case-sensitive and a name spelled differently from the three keys put below
     * returns null.
     */
    public static final LinkedHashMap<String, Integer> cityMap = new LinkedHashMap<>();

    /**
     * Maps a payment-method integer to the label shown for it; LinkedHashMap keeps insertion
     * order, so iterating it yields the methods in the order the static block adds them.
     */
    public static LinkedHashMap<Integer, String> methodMap = new LinkedHashMap<>();

    /**
     * Maps a payment-method integer to a drawable resource id; get returns an Integer, so a
     * missing key such as NOT_SELECTED gives null, and unboxing that into an int throws
     * NullPointerException.
     */
    public static LinkedHashMap<Integer, Integer> iconMap = new LinkedHashMap<>();

    /**
     * Keyed by the card brand strings declared below rather than by payment-method integers;
     * UNKNOWN maps to the generic card logo so callers can fall back to it.
     */
    public static LinkedHashMap<String, Integer> cardMap = new LinkedHashMap<>();

    /**
     * Maps a payment-method integer to an upper-case code string; its insertion order differs from
     * methodMap, so the two maps must not be zipped by iteration position, only looked up by key.
     */
    public static LinkedHashMap<Integer, String> payMap = new LinkedHashMap<>();

    /**
     * The REQUEST_ codes are all distinct from each other, so a callback can switch on them, but
     * -1, -2 and 0 are also the values of JAZZ_CASH_MOBILE_ACCOUNT, EASY_PAISA_MOBILE_ACCOUNT and
     * CASH_ON_DELIVERY, so a single int must never be checked against both sets.
     */
    public final static int REQUEST_VERSION = -1;

    public final static int REQUEST_TIME = -2;

    public final static int REQUEST_FAILED = 0;

    public final static int REQUEST_FAVOURITE_DISHES = 74;

    public final static int REQUEST_ADD_FAVOURITE_DISHES = 75;

    public final static int REQUEST_DELETE_FAVOURITE_DISHES = 76;

    public final static int REQUEST_CATEGORIES = 1;

    public final static int REQUEST_RESTAURANT = 64;

    public final static int REQUEST_INDIVIDUAL_CATEGORIES = 2;

    public final static int REQUEST_ALL_INDIVIDUAL_CATEGORIES = 3;

    public final static int REQUEST_CHANGE_PASS = 7;

    public final static int REQUEST_FORGOT_PASS = 8;

    public final static int REQUEST_RESET_PASS = 9;

    public final static int REQUEST_FB_DETAILS = 10;

    public final static int REQUEST_SEARCH = 11;

    public final static int REQUEST_LOGIN = 12;

    public final static int REQUEST_REGISTRATION = 13;

    public final static int REQUEST_GET_ADDRESS = 14;

    public final static int REQUEST_DELETE_ADDRESS = 15;

    public final static int REQUEST_ORDER_LIST = 16;

    public final static int REQUEST_GET_CHECK_IN = 17;

    public final static int REQUEST_ADD_CHECK_IN = 18;

    public final static int REQUEST_DELETE_CHECK_IN = 19;

    public final static int REQUEST_DISH_CATEGORY = 20;

    public final static int REQUEST_DISH_SECTION = 21;

    public final static int REQUEST_RESTAURANT_DETAIL = 22;

    public final static int REQUEST_ADD_REVIEW = 23;

    public final static int REQUEST_REJECT_REVIEW = 24;

    public final static int REQUEST_ADD_RATING = 25;

    public final static int REQUEST_GET_RATING = 26;

    public final static int REQUEST_RESET_RATING = 27;

    public final static int REQUEST_RECENT_REVIEW = 28;

    public final static int REQUEST_BRANCH_REVIEWS = 29;

    public final static int REQUEST_USER_REVIEWS = 30;

    public final static int REQUEST_DELETE_REVIEWS = 31;

    public final static int REQUEST_ORDER_DETAIL = 32;

    public final static int REQUEST_ORDER_UPDATE = 33;

    public final static int REQUEST_ORDER_DISPUTE = 34;

    public final static int REQUEST_DISPUTE_REASONS = 35;

    public final static int REQUEST_EASY_PAISA_FIRST_URL = 36;

    public final static int REQUEST_EASY_PAISA_PAYMENT = 37;

    public final static int REQUEST_PLACE_ORDER = 38;

    public final static int REQUEST_CONFIRM_ORDER = 39;

    public final static int REQUEST_VALIDATE_PROMO = 40;

    public final static int REQUEST_USE_PROMO = 41;

    public final static int REQUEST_SEND_SMS = 42;

    public final static int REQUEST_VERIFY_OTP = 43;

    public final static int REQUEST_SIM_SIM_PAYMENT = 44;

    public final static int REQUEST_RIDER_LOCATION = 45;

    public final static int REQUEST_PHONE_LOGIN = 46;

    public final static int REQUEST_SPLASH_OFFER = 47;

    public final static int REQUEST_WALLET_DATA = 48;

    public final static int REQUEST_CREATE_SESSION = 49;

    public final static int REQUEST_PAYER_DATA = 50;

    public final static int REQUEST_CONFIRM_DETAIL = 51;

    public final static int REQUEST_PROCESS_RESULT = 52;

    public final static int REQUEST_CREATE_TOKEN = 53;

    public final static int REQUEST_AUTHORIZE_PAYMENT = 54;

    public final static int REQUEST_CARD_LIST = 55;

    public final static int REQUEST_CARD_DELETE = 56;

    public final static int REQUEST_CARD_DISCOUNT = 57;

    public final static int REQUEST_PAYMENT_METHOD = 58;

    public final static int REQUEST_ROUTE = 59;

    public final static int REQUEST_ALL_MENU = 60;

    public final static int REQUEST_WALLET_TOP_UP = 61;

    public final static int REQUEST_WALLET_SHARE = 62;

    public final static int REQUEST_USER_EXIST = 63;

    public final static int REQUEST_BRANCH_GEOFENCE = 65;

    public final static int REQUEST_PLACE_SEARCH = 66;

    public final static int REQUEST_REVERSE_GEOCODE = 67;

    public final static int REQUEST_TPL_ROUTE = 68;

    public final static int REQUEST_APP_RATE = 69;

    public final static int REQUEST_LOGOUT = 70;

    public final static int REQUEST_CITY_BY_LOCATION = 71;

    public final static int REQUEST_LOYALTY_POINT = 72;

    public final static int REQUEST_RESTAURANT_POINT = 73;

    /**
     * Declared out of numeric order with the two codes below it; adding a new code means checking
     * every existing value by hand, since nothing here enforces uniqueness.
     */
    public final static int REQUEST_CHECKOUT = 79;

    public final static int REQUEST_UPDATE_DETAIL = 78;

    public final static int REQUEST_RESTAURANT_GEOFENCE = 77;

    /**
     * The payment-method ids run from -7 to 10 with no repeats; the negative ones from -1 to -6
     * and the non-negative ones from 0 to 10 each have an entry in methodMap, payMap and iconMap.
     */
    public final static int JAZZ_CASH_MOBILE_ACCOUNT = -1;

    public final static int EASY_PAISA_MOBILE_ACCOUNT = -2;

    public final static int SIM_SIM_FINGA = -3;

    public final static int CREDIT_CARD = -4;

    public final static int CHECKOUT_PAY = -5;

    public final static int PAY_2M = -6;

    /**
     * Zero is a real method here, so code that treats 0 as "unset" would confuse it with cash on
     * delivery; NOT_SELECTED (-7) is the value with no map entry.
     */
    public final static int CASH_ON_DELIVERY = 0;

    public final static int SIM_SIM_PAY = 4;

    public final static int EASY_PAISA_PAY = 3;

    public final static int JAZZ_CASH_PAY = 2;

    public final static int ALFA_PAY = 1;

    public final static int FONE_PAY = 5;

    public final static int EASY_TICKET_PAY = 6;

    public final static int MY_ABL_PAY = 7;

    public final static int NAYA_PAY = 8;

    public static final int DIGI_SILK_PAY = 9;

    public static final int FOREE_PAY = 10;

    /**
     * Absent from all three payment maps, so every lookup with it returns null; callers must check
     * for it before reading a label, code string or icon.
     */
    public final static int NOT_SELECTED = -7;

    /**
     * String names for view visibility, passed by value under the Visibility key, not the
     * platform's integer visibility flags.
     */
    public final static String GONE = "GONE";

    public final static String VISIBLE = "VISIBLE";

    public final static String KEY_SECRET = "secret";

    public final static String UNKNOWN = "UNKNOWN";

    public final static String RestaurantName = "RestaurantName";

    public final static String OrderId = "OrderId";

    public final static String Visibility = "Visibility";

    public final static String RequestCode = "RequestCode";

    public final static String Title = "Title";

    /**
     * Sits far above every REQUEST_ code (the highest is 79), so it cannot collide with them when
     * both kinds of code reach the same result handler.
     */
    public final static int FB_LOGIN_CODE = 64206;

    public final static int EAT_MUBARAK_WIDGET = 64812;

    /**
     * The tag value differs from the field name, and fragments are found by this string value, so
     * code that writes the literal "LoginFragment" instead of this constant will not match.
     */
    public final static String LoginFragment = "SignInFragment";

    public final static String SignUpFragment = "SignUpFragment";

    public final static String HomeFragment = "HomeFragment";

    public final static String HomeScreen = "HomeScreen";

    public final static String MapFragment = "MapFragment";

    public final static String SearchFragment = "SearchFragment";

    public final static int SETTING_CODE = 64112;

    public final static String CartFragment = "CartFragment";

    public final static String RestaurantOrderFragment = "RestaurantOrderFragment";

    public final static String CheckoutFragment = "CheckoutFragment";

    public final static String CardDetailFragment = "CardDetailFragment";

    public final static String UserReviewListFragment = "UserReviewListFragment";

    public final static String ProfileFragment = "ProfileFragment";

    public final static String OrderFragment = "OrderFragment";

    public final static String AddressListFragment = "AddressListFragment";

    public final static String BranchReviewFragment = "BranchReviewFragment";

    public final static String AddressListOrderFragment = "AddressListOrderFragment";

    public final static String AddressSaveFragment = "AddressSaveFragment";

    /**
     * Same mismatch as LoginFragment: the value is "CheckInListFragment", so compare against the
     * constant, not the field name.
     */
    public final static String CheckInFragment = "CheckInListFragment";

    public final static String BranchListFragment = "BranchListFragment";

    public final static String RestaurantListFragment = "RestaurantListFragment";

    public final static String ShowNotificationDialog = "ShowNotificationDialog";

    public final static String WalletTopUpFragment = "WalletTopUpFragment";

    public final static String OrderListFragment = "OrderListFragment";

    public final static String OrderDetailFragment = "OrderDetailFragment";

    public final static String RestaurantDetailFragment = "RestaurantDetailFragment";

    public final static String WalletDetailFragment = "WalletDetailFragment";

    public final static String OfferFragment = "OfferFragment";

    public final static String CameraFragment = "CameraFragment";

    public final static String PreviewPagerFragment = "PreviewPagerFragment";

    public final static String LocationFragment = "LocationFragment";

    public final static String LocationSearchFragment = "LocationSearchFragment";

    public final static String MainFragment = "MainFragment";

    public final static String SwipeFragment = "SwipeFragment";

    public final static String OrderRestaurantDetailFragment = "OrderRestaurantDetailFragment";

    public final static String PopBackToMain = "PopBackToMain";

    public final static String RESTAURANT_ID = "RESTAURANT_ID";

    public final static String BRANCH_ID = "BRANCH_ID";

    public final static String BRANCH_INDEX = "BRANCH_INDEX";

    public final static String CARD_NUM = "CARD_NUM";

    public final static String CARD_CHECK = "CARD_CHECK";

    /**
     * Card brand keys for cardMap; a brand string from outside must match one of these exactly,
     * otherwise cardMap.get returns null and the UNKNOWN logo has to be chosen explicitly.
     */
    public final static String AMEX = "AMEX";

    public final static String VISA = "VISA";

    public final static String MASTERCARD = "MASTERCARD";

    /**
     * The value is "CHINA_UNIONPAY", so cardMap.get("CHINA_UNIONPAY") yields the union-pay logo
     * while cardMap.get("UNIONPAY") yields null.
     */
    public final static String UNIONPAY = "CHINA_UNIONPAY";

    public final static String DISCOVER = "DISCOVER";

    public final static String DELIVERY_ADDRESS = "DELIVERY_ADDRESS";

    public final static String DELIVERY_ADDRESS_LAT = "DELIVERY_ADDRESS_LAT";

    public final static String DELIVERY_ADDRESS_LNG = "DELIVERY_ADDRESS_LNG";

    public final static String DELIVERY_ADDRESS_ID = "DELIVERY_ADDRESS_ID";

    public final static String WALLET_AMOUNT = "WALLET_AMOUNT";

    public final static String HTML_BODY = "HTML_BODY";

    public final static String HOME = "HOME";

    public final static String AMOUNT = "AMOUNT";

    public final static String Location = "LOCATION";

    /**
     * Resolved once, when the class initializes, in whatever locale Global.CONTEXT has then; a
     * later language switch does not change DELIVERY, PICK_UP or DINE_IN until the process
     * restarts.
     */
    public final static String DELIVERY = Global.CONTEXT.getString(R.string.delivery);

    public final static String PICK_UP = Global.CONTEXT.getString(R.string.take_away);

    public final static String DINE_IN = Global.CONTEXT.getString(R.string.dine_in);

    public final static String NOT_ASAP = "NOT_ASAP";

    public final static String ASAP = "ASAP";

    /**
     * Not final, unlike most fields here, so any code can reassign it at runtime and every later
     * reader sees the newest value.
     */
    public static String CHECKOUT_AUTH = "YOUR_CHECKOUT_PUBLIC_KEY";

    public final static String PAY_TYPE = "PAY_TYPE";

    /**
     * Read from a string resource during class initialization, so it follows the same
     * Global.CONTEXT precondition as the other resource-backed fields.
     */
    public final static String APP_CODE = Global.CONTEXT.getString(R.string.app_code);

    /**
     * USER and PASSWORD are mutable statics like CHECKOUT_AUTH; whatever is assigned last is the
     * value every reader gets.
     */
    public static String USER = "YOUR_API_USER";

    public static String PASSWORD = "YOUR_API_PASSWORD";

    /**
     * Each error message is a separate string resource fetched once at class initialization; they
     * are fixed text after that and do not follow a later locale change.
     */
    public final static String SERVICE_ERROR = Global.CONTEXT.getString(R.string.some_error_occurred_please_try_again_later);

    public final static String HOST_ERROR = Global.CONTEXT.getString(R.string.sorry_server_not_responding_at_the_moment_please_wait_for_a_few_minutes_and_try_again);

    /**
     * Distinct from SERVICE_ERROR by the doubled underscore and backed by a different resource, so
     * the two names are easy to swap by mistake.
     */
    public final static String SERVICE__ERROR = Global.CONTEXT.getString(R.string.sorry_some_error_occurred_at_server_side_please_wait_for_a_few_minutes_and_try_again);

    public final static String SERVER_ERROR = Global.CONTEXT.getString(R.string.sorry_we_could_not_connect_to_the_server_at_the_moment_please_wait_for_a_few_minutes_and_try_again);

    public final static String BAD_GATEWAY = Global.CONTEXT.getString(R.string.oops_something_went_wrong_please_wait_for_a_few_minutes_and_try_again);

    public final static String SLOW_NETWORK_ERROR = Global.CONTEXT.getString(R.string.slow_internet_connection_please_check_your_connection_and_try_again);

    public final static String NETWORK_ERROR = Global.CONTEXT.getString(R.string.please_make_sure_you_are_connected_to_the_internet_and_try_again);

    public final static String CONVERSION_ERROR = Global.CONTEXT.getString(R.string.some_error_occurred_please_try_again_after_few_minutes);

    /**
     * Its resource name differs from CONVERSION_ERROR's only in the capital P of "Please", so the
     * two point at separate resources even though the names look alike.
     */
    public final static String UNKNOWN_ERROR = Global.CONTEXT.getString(R.string.some_error_occurred_Please_try_again_after_few_minutes);

    public final static String CATCH_ERROR = Global.CONTEXT.getString(R.string.unable_to_process_data);

    public final static String UNAUTHORIZED_ERROR = Global.CONTEXT.getString(R.string.unauthorized_access);

    /**
     * Activity request codes kept in the 62000s, apart from the REQUEST_ network codes and the
     * 64000s request codes above, so result handlers can tell them apart.
     */
    public final static int INITIAL_ACTIVITY_INTENT = 62039;

    public final static int MAIN_ACTIVITY_INTENT = 62038;

    public final static int LOGIN_ACTIVITY_INTENT = 62037;

    public final static int REQUEST_LOCATION = 64056;

    public final static String CART_INTENT = "CART_INTENT";

    public final static int UPDATE_INTENT = 62046;

    public final static String EVENT = "EVENT";

    public final static String ORDER_ID = "ORDER_ID";

    public final static String DELIVERY_CHARGE = "DELIVERY_CHARGE";

    public final static String LAT = "LAT";

    public final static String LNG = "LNG";

    public final static String ORDER_UPDATE = "ORDER_UPDATE";

    public final static String GONE_SUDDEN = "GONE_SUDDEN";

    public final static String UPDATE_DETAIL = "UPDATE_DETAIL";

    public final static String NotifyDataSetChanged = "notifyDataSetChanged";

    /**
     * PICK_UP_TYPE and DELIVERY_TYPE hold fixed values ("CUSTOMER", "VENDOR") that differ from
     * their field names; compare against these constants rather than the names.
     */
    public final static String PICK_UP_TYPE = "CUSTOMER";

    public final static String UpdateArea = "UpdateArea";

    public final static String DELIVERY_MODE = "DELIVERY_MODE";

    public final static String USE_WALLET = "USE_WALLET";

    public final static String DELIVERY_TYPE = "VENDOR";

    public final static String DISTANCE = "DISTANCE";

    public final static String PUSH_LOGOUT = "PUSH_LOGOUT";

    public final static String MIN_ORDER = "MIN_ORDER";

    public final static String EVENT_UPDATE = "EVENT_UPDATE";

    public final static String SESSION_ID = "SESSION_ID";

    public final static String WALLET_UPDATE = "WALLET_UPDATE";

    public final static String SetTitleBar = "SetTitleBar";

    public final static String UpdateUserInfo = "UpdateUserInfo";

    public final static String ToolBarGone = "ToolBarGone";

    public final static String ToolBarVisible = "ToolBarVisible";

    public final static String OpenDrawer = "OpenDrawer";

    public final static String DELIVERY_TIME = "DELIVERY_TIME";

    public final static int SIM_SIM_MERCHANT_ID = 707764502;

    public final static String Quantity = "Quantity";

    public final static String Data = "Data";

    public final static String ResultCode = "ResultCode";

    static {
        // Field initializers and this block run in source order, so every resource-backed string
        // above is already set here; an exception thrown inside this block leaves the class
        // unusable, and later accesses fail with NoClassDefFoundError.
        languageList = Utility.getLanguageList();

        // Three entries only; the numbers are fixed ids that this class does not interpret.
        cityMap.put("Karachi", 31594);

        cityMap.put("Lahore", 31439);

        cityMap.put("Islamabad", 48315);

        // The order added here, cash first and then -1 down to -6 and 1 up to 10, is the order any
        // iteration over methodMap produces.
        methodMap.put(CASH_ON_DELIVERY, Global.CONTEXT.getString(R.string.cash_on_delivery));

        methodMap.put(JAZZ_CASH_MOBILE_ACCOUNT, "Jazz Cash Mobile Account");

        methodMap.put(EASY_PAISA_MOBILE_ACCOUNT, "Easy Paisa Mobile Account");

        methodMap.put(SIM_SIM_FINGA, "Sim Sim Mobile Wallet");

        // CREDIT_CARD takes a literal label while CHECKOUT_PAY and PAY_2M share one resource
        // label, so those two show the same text and only their keys tell them apart.
        methodMap.put(CREDIT_CARD, "Credit/Debit Card");

        methodMap.put(CHECKOUT_PAY, Global.CONTEXT.getString(R.string.credit_debit_card));

        methodMap.put(PAY_2M, Global.CONTEXT.getString(R.string.credit_debit_card));

        methodMap.put(ALFA_PAY, "Alfa");

        methodMap.put(JAZZ_CASH_PAY, "Jazz Cash");

        methodMap.put(EASY_PAISA_PAY, "Easy Paisa");

        methodMap.put(SIM_SIM_PAY, "Sim Sim");

        methodMap.put(FONE_PAY, "FonePay");

        methodMap.put(EASY_TICKET_PAY, "Easy Tickets");

        methodMap.put(MY_ABL_PAY, "myABL FonePay");

        methodMap.put(NAYA_PAY, "NayaPay");

        methodMap.put(DIGI_SILK_PAY, "DigiSilk");

        methodMap.put(FOREE_PAY, "Foree");

        // Six entries, one per brand constant plus UNKNOWN; a new brand needs both a constant and
        // an entry here.
        cardMap.put(AMEX, R.drawable.logo_amex);

        cardMap.put(UNIONPAY, R.drawable.logo_union_pay);

        cardMap.put(DISCOVER, R.drawable.logo_discover);

        cardMap.put(MASTERCARD, R.drawable.logo_master_card);

        cardMap.put(VISA, R.drawable.logo_visa);

        cardMap.put(UNKNOWN, R.drawable.logo_card);

        // Added in reverse order of the negative ids, from -6 to -1, then 0 to 10, which is the
        // iteration order of payMap.
        payMap.put(PAY_2M, "PAY2M");

        payMap.put(CHECKOUT_PAY, "CHECKOUT_PAY");

        payMap.put(CREDIT_CARD, "CARD");

        payMap.put(SIM_SIM_FINGA, "SIMSIM_MWALLET");

        payMap.put(EASY_PAISA_MOBILE_ACCOUNT, "EASYPAISA_MOBILEACCOUNT");

        payMap.put(JAZZ_CASH_MOBILE_ACCOUNT, "JAZZ_MOBILEACCOUNT");

        payMap.put(CASH_ON_DELIVERY, "COD");

        payMap.put(ALFA_PAY, "ALFA");

        payMap.put(JAZZ_CASH_PAY, "JAZZCASH");

        payMap.put(EASY_PAISA_PAY, "EASYPAISA");

        // The code string for SIM_SIM_PAY is "FINJA", which does not follow the constant's name;
        // code mapping names back to ids must use this map, not a naming rule.
        payMap.put(SIM_SIM_PAY, "FINJA");

        payMap.put(FONE_PAY, "FONEPAY");

        payMap.put(EASY_TICKET_PAY, "EASYTICKETS");

        payMap.put(MY_ABL_PAY, "MYABLFONEPAY");

        payMap.put(NAYA_PAY, "NAYAPAY");

        payMap.put(DIGI_SILK_PAY, "DIGISILKAPP");

        payMap.put(FOREE_PAY, "FOREE");

        // Several methods share a drawable: CREDIT_CARD, CHECKOUT_PAY and PAY_2M all show
        // logo_card, and the mobile-account and pay variants share a logo with their counterpart,
        // so an icon cannot be reversed to a single method.
        iconMap.put(CASH_ON_DELIVERY, R.drawable.logo_cash);

        iconMap.put(JAZZ_CASH_MOBILE_ACCOUNT, R.drawable.logo_jazz_cash);

        iconMap.put(EASY_PAISA_MOBILE_ACCOUNT, R.drawable.logo_easy_paisa);

        iconMap.put(SIM_SIM_FINGA, R.drawable.logo_sim_sim);

        iconMap.put(CREDIT_CARD, R.drawable.logo_card);

        iconMap.put(CHECKOUT_PAY, R.drawable.logo_card);

        iconMap.put(PAY_2M, R.drawable.logo_card);

        iconMap.put(ALFA_PAY, R.drawable.logo_alfa);

        iconMap.put(JAZZ_CASH_PAY, R.drawable.logo_jazz_cash);

        iconMap.put(EASY_PAISA_PAY, R.drawable.logo_easy_paisa);

        iconMap.put(SIM_SIM_PAY, R.drawable.logo_sim_sim);

        iconMap.put(FONE_PAY, R.drawable.logo_fonepay);

        iconMap.put(EASY_TICKET_PAY, R.drawable.logo_easyticket);

        iconMap.put(MY_ABL_PAY, R.drawable.logo_myabl);

        iconMap.put(NAYA_PAY, R.drawable.logo_nayapay);

        iconMap.put(DIGI_SILK_PAY, R.drawable.logo_silk);

        // After this line iconMap, methodMap and payMap each hold the same 17 keys, from -6 to 10,
        // and none of them holds NOT_SELECTED.
        iconMap.put(FOREE_PAY, R.drawable.logo_foree);

    }

}
