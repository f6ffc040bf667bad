/*
 * Turns a view inflated from one of this module's 26 layouts into its generated binding object,
 * and maps layout tag strings back to layout resource ids. A layout resource id is first
 * translated through a static sparse table into a small constant from 1 to 26. A switch on that
 * constant then checks the root view's tag before constructing the matching binding class. The
 * reverse direction, from tag string to resource id, uses a separate hash table. Layouts this
 * module does not register give null or 0, and collectDependencies supplies the other mappers that
 * cover them.
 */
package com.calrerel.loansang;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calrerel.loansang.databinding.ActivityBaseBindingImpl;
import com.calrerel.loansang.databinding.ActivityMainBindingImpl;
import com.calrerel.loansang.databinding.DialogReviewBindingImpl;
import com.calrerel.loansang.databinding.FragmentAccountBindingImpl;
import com.calrerel.loansang.databinding.FragmentBookingBindingImpl;
import com.calrerel.loansang.databinding.FragmentConfirmTicketBindingImpl;
import com.calrerel.loansang.databinding.FragmentDetailTicketBindingImpl;
import com.calrerel.loansang.databinding.FragmentEnterPinCodeBindingImpl;
import com.calrerel.loansang.databinding.FragmentHistoryBindingImpl;
import com.calrerel.loansang.databinding.FragmentHistoryShipmentBindingImpl;
import com.calrerel.loansang.databinding.FragmentHistoryTicketBindingImpl;
import com.calrerel.loansang.databinding.FragmentLoginBindingImpl;
import com.calrerel.loansang.databinding.FragmentProfileBindingImpl;
import com.calrerel.loansang.databinding.FragmentProvinceBindingImpl;
import com.calrerel.loansang.databinding.FragmentSelectBedBindingImpl;
import com.calrerel.loansang.databinding.FragmentShippingBindingImpl;
import com.calrerel.loansang.databinding.ItemBusesBindingImpl;
import com.calrerel.loansang.databinding.ItemDictrictBindingImpl;
import com.calrerel.loansang.databinding.ItemHistoryShipmentBindingImpl;
import com.calrerel.loansang.databinding.ItemHistoryTicketBindingImpl;
import com.calrerel.loansang.databinding.ItemImageBindingImpl;
import com.calrerel.loansang.databinding.ItemProvinceBindingImpl;
import com.calrerel.loansang.databinding.ItemTestBindingImpl;
import com.calrerel.loansang.databinding.ItemTopicBindingImpl;
import com.calrerel.loansang.databinding.ViewInfoCarBindingImpl;
import com.calrerel.loansang.databinding.ViewInputAddressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and read-only after class initialisation, so one instance or many
 * behave the same and nothing is written after the tables are filled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 26 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key. That 0 is how getDataBinder tells a layout from another module apart from one of
   * these.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_DIALOGREVIEW = 3;

  private static final int LAYOUT_FRAGMENTACCOUNT = 4;

  private static final int LAYOUT_FRAGMENTBOOKING = 5;

  private static final int LAYOUT_FRAGMENTCONFIRMTICKET = 6;

  private static final int LAYOUT_FRAGMENTDETAILTICKET = 7;

  private static final int LAYOUT_FRAGMENTENTERPINCODE = 8;

  private static final int LAYOUT_FRAGMENTHISTORY = 9;

  private static final int LAYOUT_FRAGMENTHISTORYSHIPMENT = 10;

  private static final int LAYOUT_FRAGMENTHISTORYTICKET = 11;

  private static final int LAYOUT_FRAGMENTLOGIN = 12;

  private static final int LAYOUT_FRAGMENTPROFILE = 13;

  private static final int LAYOUT_FRAGMENTPROVINCE = 14;

  private static final int LAYOUT_FRAGMENTSELECTBED = 15;

  private static final int LAYOUT_FRAGMENTSHIPPING = 16;

  private static final int LAYOUT_ITEMBUSES = 17;

  private static final int LAYOUT_ITEMDICTRICT = 18;

  private static final int LAYOUT_ITEMHISTORYSHIPMENT = 19;

  private static final int LAYOUT_ITEMHISTORYTICKET = 20;

  private static final int LAYOUT_ITEMIMAGE = 21;

  private static final int LAYOUT_ITEMPROVINCE = 22;

  private static final int LAYOUT_ITEMTEST = 23;

  private static final int LAYOUT_ITEMTOPIC = 24;

  private static final int LAYOUT_VIEWINFOCAR = 25;

  private static final int LAYOUT_VIEWINPUTADDRESS = 26;

  /**
   * Keys are the R.layout resource ids and values are the constants above. The initial capacity of
   * 26 equals the number of entries put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // The static block runs once, when the class is initialised, so the table is complete before
    // either getDataBinder overload can read it. Each resource id appears once; a second put for
    // the same id would overwrite the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.dialog_review, LAYOUT_DIALOGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_booking, LAYOUT_FRAGMENTBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_confirm_ticket, LAYOUT_FRAGMENTCONFIRMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_detail_ticket, LAYOUT_FRAGMENTDETAILTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_enter_pin_code, LAYOUT_FRAGMENTENTERPINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_history_shipment, LAYOUT_FRAGMENTHISTORYSHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_history_ticket, LAYOUT_FRAGMENTHISTORYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_province, LAYOUT_FRAGMENTPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_select_bed, LAYOUT_FRAGMENTSELECTBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.fragment_shipping, LAYOUT_FRAGMENTSHIPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_buses, LAYOUT_ITEMBUSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_dictrict, LAYOUT_ITEMDICTRICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_history_shipment, LAYOUT_ITEMHISTORYSHIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_history_ticket, LAYOUT_ITEMHISTORYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_image, LAYOUT_ITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_province, LAYOUT_ITEMPROVINCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.view_info_car, LAYOUT_VIEWINFOCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrerel.loansang.R.layout.view_input_address, LAYOUT_VIEWINPUTADDRESS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that is not registered here, for example one belonging to the
    // com.calrerel.common module, the lookup yields 0. The method then skips the tag check and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so any registered layout whose root view has no tag
      // throws a RuntimeException whichever layout it is.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 26 has a case, and each case either returns or throws. For
      // example, fragment_login maps to 12, and a root tag of "layout/fragment_login_0" builds
      // FragmentLoginBindingImpl. Any other tag, even another layout's valid tag, throws
      // IllegalArgumentException with the received tag in the message. The tag strings here must
      // match the keys in InnerLayoutIdLookup exactly.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREVIEW: {
          if ("layout/dialog_review_0".equals(tag)) {
            return new DialogReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKING: {
          if ("layout/fragment_booking_0".equals(tag)) {
            return new FragmentBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_booking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMTICKET: {
          if ("layout/fragment_confirm_ticket_0".equals(tag)) {
            return new FragmentConfirmTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILTICKET: {
          if ("layout/fragment_detail_ticket_0".equals(tag)) {
            return new FragmentDetailTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPINCODE: {
          if ("layout/fragment_enter_pin_code_0".equals(tag)) {
            return new FragmentEnterPinCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_pin_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYSHIPMENT: {
          if ("layout/fragment_history_shipment_0".equals(tag)) {
            return new FragmentHistoryShipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_shipment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYTICKET: {
          if ("layout/fragment_history_ticket_0".equals(tag)) {
            return new FragmentHistoryTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROVINCE: {
          if ("layout/fragment_province_0".equals(tag)) {
            return new FragmentProvinceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_province is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTBED: {
          if ("layout/fragment_select_bed_0".equals(tag)) {
            return new FragmentSelectBedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_bed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPPING: {
          if ("layout/fragment_shipping_0".equals(tag)) {
            return new FragmentShippingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shipping is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSES: {
          if ("layout/item_buses_0".equals(tag)) {
            return new ItemBusesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_buses is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDICTRICT: {
          if ("layout/item_dictrict_0".equals(tag)) {
            return new ItemDictrictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dictrict is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYSHIPMENT: {
          if ("layout/item_history_shipment_0".equals(tag)) {
            return new ItemHistoryShipmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_shipment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYTICKET: {
          if ("layout/item_history_ticket_0".equals(tag)) {
            return new ItemHistoryTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGE: {
          if ("layout/item_image_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVINCE: {
          if ("layout/item_province_0".equals(tag)) {
            return new ItemProvinceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_province is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST: {
          if ("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPIC: {
          if ("layout/item_topic_0".equals(tag)) {
            return new ItemTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINFOCAR: {
          if ("layout/view_info_car_0".equals(tag)) {
            return new ViewInfoCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_info_car is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINPUTADDRESS: {
          if ("layout/view_input_address_0".equals(tag)) {
            return new ViewInputAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_input_address is invalid. Received: " + tag);
        }
      }
    }
    // Because every positive constant returns or throws inside the switch, this line is reached
    // only when the lookup gave 0.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come before views[0] is read, so neither case can raise an index
    // or null-pointer error. Both simply yield null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a null tag there throws just as in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a registered layout whose first view carries a tag the
      // method returns null. None of the 26 layouts is built from an array of root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps straight to 0, the same value that is returned for any unknown tag.
    if (tag == null) {
      return 0;
    }
    // The nested holder class is initialised on this first access. For example,
    // "layout/item_topic_0" yields R.layout.item_topic, while a tag from another module or with a
    // different suffix yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so convertBrIdToString(0) returns "_all". SparseArray.get returns
    // null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding the base-adapters mapper and the com.calrerel.common
   * mapper. Together they cover the layouts this class leaves unresolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added. The base-adapters mapper is added before
    // the com.calrerel.common mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.calrerel.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested holder, this table is filled only when convertBrIdToString first touches
   * it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so the table holds a single string for any lookup to find.
      sKeys.put(0, "_all");
    }
  }

  /**
   * This table is the inverse of the tag checks in getDataBinder, mapping each accepted tag to the
   * resource id that INTERNAL_LAYOUT_ID_LOOKUP starts from. It is filled on the first getLayoutId
   * call with a non-null tag. With the default load factor, a requested capacity of 26 becomes 32
   * buckets with a threshold of 24, so the 25th put triggers one resize.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key follows the pattern "layout/<layout name>_0", the same strings the switch
      // compares against. Adding a layout means adding it here, in INTERNAL_LAYOUT_ID_LOOKUP and
      // in the switch, or the three lookups will disagree.
      sKeys.put("layout/activity_base_0", com.calrerel.loansang.R.layout.activity_base);
      sKeys.put("layout/activity_main_0", com.calrerel.loansang.R.layout.activity_main);
      sKeys.put("layout/dialog_review_0", com.calrerel.loansang.R.layout.dialog_review);
      sKeys.put("layout/fragment_account_0", com.calrerel.loansang.R.layout.fragment_account);
      sKeys.put("layout/fragment_booking_0", com.calrerel.loansang.R.layout.fragment_booking);
      sKeys.put("layout/fragment_confirm_ticket_0", com.calrerel.loansang.R.layout.fragment_confirm_ticket);
      sKeys.put("layout/fragment_detail_ticket_0", com.calrerel.loansang.R.layout.fragment_detail_ticket);
      sKeys.put("layout/fragment_enter_pin_code_0", com.calrerel.loansang.R.layout.fragment_enter_pin_code);
      sKeys.put("layout/fragment_history_0", com.calrerel.loansang.R.layout.fragment_history);
      sKeys.put("layout/fragment_history_shipment_0", com.calrerel.loansang.R.layout.fragment_history_shipment);
      sKeys.put("layout/fragment_history_ticket_0", com.calrerel.loansang.R.layout.fragment_history_ticket);
      sKeys.put("layout/fragment_login_0", com.calrerel.loansang.R.layout.fragment_login);
      sKeys.put("layout/fragment_profile_0", com.calrerel.loansang.R.layout.fragment_profile);
      sKeys.put("layout/fragment_province_0", com.calrerel.loansang.R.layout.fragment_province);
      sKeys.put("layout/fragment_select_bed_0", com.calrerel.loansang.R.layout.fragment_select_bed);
      sKeys.put("layout/fragment_shipping_0", com.calrerel.loansang.R.layout.fragment_shipping);
      sKeys.put("layout/item_buses_0", com.calrerel.loansang.R.layout.item_buses);
      sKeys.put("layout/item_dictrict_0", com.calrerel.loansang.R.layout.item_dictrict);
      sKeys.put("layout/item_history_shipment_0", com.calrerel.loansang.R.layout.item_history_shipment);
      sKeys.put("layout/item_history_ticket_0", com.calrerel.loansang.R.layout.item_history_ticket);
      sKeys.put("layout/item_image_0", com.calrerel.loansang.R.layout.item_image);
      sKeys.put("layout/item_province_0", com.calrerel.loansang.R.layout.item_province);
      sKeys.put("layout/item_test_0", com.calrerel.loansang.R.layout.item_test);
      sKeys.put("layout/item_topic_0", com.calrerel.loansang.R.layout.item_topic);
      sKeys.put("layout/view_info_car_0", com.calrerel.loansang.R.layout.view_info_car);
      sKeys.put("layout/view_input_address_0", com.calrerel.loansang.R.layout.view_input_address);
    }
  }
}
