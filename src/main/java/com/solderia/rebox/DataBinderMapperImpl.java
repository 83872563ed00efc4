/*
 * Turns an inflated layout into its binding object. A layout resource id is first mapped to a
 * local id from 1 to 54. The local id picks one of two helper switches in blocks of 50, and the
 * chosen case checks the root view's tag string before it constructs the matching binding class.
 * Two further tables answer the reverse questions: tag string to layout resource id, and numeric
 * BR id to name. All tables are filled by static initialisers, and each nested lookup class is
 * initialised on its first use. Adding a layout means keeping a constant, both tables, a switch
 * case and its tag string in step.
 */
package com.solderia.rebox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solderia.rebox.databinding.ActivityDataReportListForYearBindingImpl;
import com.solderia.rebox.databinding.ActivityEditEventBindingImpl;
import com.solderia.rebox.databinding.ActivityEventRecordBindingImpl;
import com.solderia.rebox.databinding.ActivityFullTemperatureChartBindingImpl;
import com.solderia.rebox.databinding.ActivityMainBindingImpl;
import com.solderia.rebox.databinding.ActivityPreviewImageBindingImpl;
import com.solderia.rebox.databinding.ActivityReportByYearBindingImpl;
import com.solderia.rebox.databinding.ActivityScanDeviceTipBindingImpl;
import com.solderia.rebox.databinding.AddTestUserDialogBindingImpl;
import com.solderia.rebox.databinding.AskToContinueBleTipDialogBindingImpl;
import com.solderia.rebox.databinding.BindDeviceFailDialogBindingImpl;
import com.solderia.rebox.databinding.BindDeviceLimitDialogBindingImpl;
import com.solderia.rebox.databinding.BindDeviceSuccessDialogBindingImpl;
import com.solderia.rebox.databinding.BtScanErrorTipDialogBindingImpl;
import com.solderia.rebox.databinding.ChangeIntervalTimeTipDialogBindingImpl;
import com.solderia.rebox.databinding.ChangeTestUserTipDialogBindingImpl;
import com.solderia.rebox.databinding.CommonDateDialogBindingImpl;
import com.solderia.rebox.databinding.CommonDeleteMessageDialogBindingImpl;
import com.solderia.rebox.databinding.CommonNoOpenBuletoothTipDialogBindingImpl;
import com.solderia.rebox.databinding.CommonNoOpenGpsTipDialogBindingImpl;
import com.solderia.rebox.databinding.CommonSelectDialogBindingImpl;
import com.solderia.rebox.databinding.CommonTipDialogBindingImpl;
import com.solderia.rebox.databinding.CommonUiDialogBindingImpl;
import com.solderia.rebox.databinding.CommonWaitDialogBindingImpl;
import com.solderia.rebox.databinding.DeviceDeleteTipDialogBindingImpl;
import com.solderia.rebox.databinding.DevicebindWaitDialogBindingImpl;
import com.solderia.rebox.databinding.DialogAddEventBindingImpl;
import com.solderia.rebox.databinding.DialogEventMenuBindingImpl;
import com.solderia.rebox.databinding.DialogPermissionBindingImpl;
import com.solderia.rebox.databinding.DialogTipBindingImpl;
import com.solderia.rebox.databinding.DialogWaitBindingImpl;
import com.solderia.rebox.databinding.EditUserDialogBindingImpl;
import com.solderia.rebox.databinding.EditUserInfoDialogBindingImpl;
import com.solderia.rebox.databinding.FragmentHighTempBindingImpl;
import com.solderia.rebox.databinding.FragmentMineBindingImpl;
import com.solderia.rebox.databinding.FragmentReportBindingImpl;
import com.solderia.rebox.databinding.GuidancemanualAppPermissionNeedpermissionDialogBindingImpl;
import com.solderia.rebox.databinding.GuidancemanualAppPermissionTosettingDialogBindingImpl;
import com.solderia.rebox.databinding.HighTempReminderTipDialogBindingImpl;
import com.solderia.rebox.databinding.ItemChartRealtimeBindingImpl;
import com.solderia.rebox.databinding.ItemDataReportBindingImpl;
import com.solderia.rebox.databinding.ItemDataReportListBindingImpl;
import com.solderia.rebox.databinding.ItemEventMenuBindingImpl;
import com.solderia.rebox.databinding.ItemEventRecordBindingImpl;
import com.solderia.rebox.databinding.ItemDataReportYearBindingImpl;
import com.solderia.rebox.databinding.ItemReportDataYearBindingImpl;
import com.solderia.rebox.databinding.LayoutDialogPrivacyAuthorBindingImpl;
import com.solderia.rebox.databinding.LoginRegisterSuccessDialogBindingImpl;
import com.solderia.rebox.databinding.MenuDialogBindingImpl;
import com.solderia.rebox.databinding.PreviewFragmentHomeBindingImpl;
import com.solderia.rebox.databinding.PreviewTipLoginDialogBindingImpl;
import com.solderia.rebox.databinding.StartActivityBindingImpl;
import com.solderia.rebox.databinding.TipLowPowerLevelDialogBindingImpl;
import com.solderia.rebox.databinding.TipPowerLevelDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields. Every table it reads is static and is written only inside
 * static initialisers, so after class loading every method here only reads shared state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 54 with no gaps. 0 is never used, because the lookup below returns 0
   * for a layout it does not know. The value also decides which helper method handles the layout:
   * ids 1 to 50 go to helper 0, and 51 and up go to helper 1.
   */
  private static final int LAYOUT_ACTIVITYEDITEVENT = 1;

  /**
   * Each constant is used as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in
   * one helper switch. Renumbering a constant updates both places at once. Moving it across the 50
   * boundary also means moving its case to the other helper, since (id - 1) / 50 picks the helper.
   * Values must stay distinct, because two equal constants in one switch are duplicate case
   * labels, which Java does not allow.
   */
  private static final int LAYOUT_ACTIVITYEVENTRECORD = 2;

  private static final int LAYOUT_ACTIVITYFULLTEMPERATURECHART = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGE = 5;

  private static final int LAYOUT_ACTIVITYREPORTBYYEAR = 6;

  private static final int LAYOUT_ACTIVITYSCANDEVICETIP = 7;

  private static final int LAYOUT_ADDTESTUSERDIALOG = 8;

  private static final int LAYOUT_ASKTOCONTINUEBLETIPDIALOG = 9;

  private static final int LAYOUT_BINDDEVICEFAILDIALOG = 10;

  private static final int LAYOUT_BINDDEVICELIMITDIALOG = 11;

  private static final int LAYOUT_BINDDEVICESUCCESSDIALOG = 12;

  private static final int LAYOUT_BTSCANERRORTIPDIALOG = 13;

  private static final int LAYOUT_CHANGEINTERVALTIMETIPDIALOG = 14;

  private static final int LAYOUT_CHANGETESTUSERTIPDIALOG = 15;

  private static final int LAYOUT_COMMONDATEDIALOG = 16;

  private static final int LAYOUT_COMMONDELETEMESSAGEDIALOG = 17;

  private static final int LAYOUT_COMMONNOOPENBULETOOTHTIPDIALOG = 18;

  private static final int LAYOUT_COMMONNOOPENGPSTIPDIALOG = 19;

  private static final int LAYOUT_COMMONSELECTDIALOG = 20;

  private static final int LAYOUT_COMMONTIPDIALOG = 21;

  private static final int LAYOUT_COMMONUIDIALOG = 22;

  private static final int LAYOUT_COMMONWAITDIALOG = 23;

  private static final int LAYOUT_DEVICEDELETETIPDIALOG = 24;

  private static final int LAYOUT_DEVICEBINDWAITDIALOG = 25;

  private static final int LAYOUT_DIALOGADDEVENT = 26;

  private static final int LAYOUT_DIALOGEVENTMENU = 27;

  private static final int LAYOUT_DIALOGPERMISSION = 28;

  private static final int LAYOUT_DIALOGTIP = 29;

  private static final int LAYOUT_DIALOGWAIT = 30;

  private static final int LAYOUT_EDITUSERDIALOG = 31;

  private static final int LAYOUT_EDITUSERINFODIALOG = 32;

  private static final int LAYOUT_FRAGMENTHIGHTEMP = 33;

  private static final int LAYOUT_FRAGMENTMINE = 34;

  private static final int LAYOUT_FRAGMENTREPORT = 35;

  private static final int LAYOUT_GUIDANCEMANUALAPPPERMISSIONNEEDPERMISSIONDIALOG = 36;

  private static final int LAYOUT_GUIDANCEMANUALAPPPERMISSIONTOSETTINGDIALOG = 37;

  private static final int LAYOUT_HIGHTEMPREMINDERTIPDIALOG = 38;

  private static final int LAYOUT_ITEMCHARTREALTIME = 39;

  private static final int LAYOUT_ITEMDATAREPORT = 40;

  private static final int LAYOUT_ITEMDATAREPORTLIST = 41;

  private static final int LAYOUT_ITEMEVENTMENU = 42;

  private static final int LAYOUT_ITEMEVENTRECORD = 43;

  private static final int LAYOUT_ITEMREPORTDATAYEAR = 44;

  private static final int LAYOUT_LAYOUTDIALOGPRIVACYAUTHOR = 45;

  private static final int LAYOUT_LOGINREGISTERSUCCESSDIALOG = 46;

  private static final int LAYOUT_MENUDIALOG = 47;

  private static final int LAYOUT_PREVIEWFRAGMENTHOME = 48;

  private static final int LAYOUT_PREVIEWTIPLOGINDIALOG = 49;

  /**
   * 50 is the last id that helper 0 serves: (50 - 1) / 50 = 0, while 51 gives (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_STARTACTIVITY = 50;

  /**
   * This is the first id routed to internalGetViewDataBinding1. Ids 51 through 54 are the only
   * values in that helper's range that are in use.
   */
  private static final int LAYOUT_TIPLOWPOWERLEVELDIALOG = 51;

  private static final int LAYOUT_TIPPOWERLEVELDIALOG = 52;

  /**
   * Ids 53 and 54 sit after the power-level dialogs rather than beside the other report layouts.
   * Only the number matters for routing, not where the constant appears in the list.
   */
  private static final int LAYOUT_ITEMDATAREPORTYEAR = 53;

  /**
   * 54 is the highest local id and matches the starting capacity of both lookup tables.
   */
  private static final int LAYOUT_ACTIVITYDATAREPORTLISTFORYEAR = 54;

  /**
   * The initial capacity of 54 equals the number of layouts registered below. More entries still
   * fit; the array just grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(54);

  static {
    // This block fills the map from layout resource id to local id once, when the class is
    // initialised. SparseIntArray.put replaces an existing entry, so if two keys were equal only
    // the later local id would survive. With distinct keys, each of the 54 puts adds one entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_edit_event, LAYOUT_ACTIVITYEDITEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_event_record, LAYOUT_ACTIVITYEVENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_full_temperature_chart, LAYOUT_ACTIVITYFULLTEMPERATURECHART);
    // For activity_main the stored value is 4. getDataBinder then computes (4 - 1) / 50 = 0, and
    // the LAYOUT_ACTIVITYMAIN case in helper 0 builds ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_preview_image, LAYOUT_ACTIVITYPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_report_by_year, LAYOUT_ACTIVITYREPORTBYYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_scan_device_tip, LAYOUT_ACTIVITYSCANDEVICETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.add_test_user_dialog, LAYOUT_ADDTESTUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.ask_to_continue_ble_tip_dialog, LAYOUT_ASKTOCONTINUEBLETIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.bind_device_fail_dialog, LAYOUT_BINDDEVICEFAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.bind_device_limit_dialog, LAYOUT_BINDDEVICELIMITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.bind_device_success_dialog, LAYOUT_BINDDEVICESUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.bt_scan_error_tip_dialog, LAYOUT_BTSCANERRORTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.change_interval_time_tip_dialog, LAYOUT_CHANGEINTERVALTIMETIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.change_test_user_tip_dialog, LAYOUT_CHANGETESTUSERTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_date_dialog, LAYOUT_COMMONDATEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_delete_message_dialog, LAYOUT_COMMONDELETEMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_no_open_buletooth_tip_dialog, LAYOUT_COMMONNOOPENBULETOOTHTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_no_open_gps_tip_dialog, LAYOUT_COMMONNOOPENGPSTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_select_dialog, LAYOUT_COMMONSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_tip_dialog, LAYOUT_COMMONTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_ui_dialog, LAYOUT_COMMONUIDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.common_wait_dialog, LAYOUT_COMMONWAITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.device_delete_tip_dialog, LAYOUT_DEVICEDELETETIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.devicebind_wait_dialog, LAYOUT_DEVICEBINDWAITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.dialog_add_event, LAYOUT_DIALOGADDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.dialog_event_menu, LAYOUT_DIALOGEVENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.dialog_wait, LAYOUT_DIALOGWAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.edit_user_dialog, LAYOUT_EDITUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.edit_user_info_dialog, LAYOUT_EDITUSERINFODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.fragment_high_temp, LAYOUT_FRAGMENTHIGHTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.guidancemanual_app_permission_needpermission_dialog, LAYOUT_GUIDANCEMANUALAPPPERMISSIONNEEDPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.guidancemanual_app_permission_tosetting_dialog, LAYOUT_GUIDANCEMANUALAPPPERMISSIONTOSETTINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.high_temp_reminder_tip_dialog, LAYOUT_HIGHTEMPREMINDERTIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_chart_realtime, LAYOUT_ITEMCHARTREALTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_data_report, LAYOUT_ITEMDATAREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_data_report_list, LAYOUT_ITEMDATAREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_event_menu, LAYOUT_ITEMEVENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_event_record, LAYOUT_ITEMEVENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_report_data_year, LAYOUT_ITEMREPORTDATAYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.layout_dialog_privacy_author, LAYOUT_LAYOUTDIALOGPRIVACYAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.login_register_success_dialog, LAYOUT_LOGINREGISTERSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.menu_dialog, LAYOUT_MENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.preview_fragment_home, LAYOUT_PREVIEWFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.preview_tip_login_dialog, LAYOUT_PREVIEWTIPLOGINDIALOG);
    // start_activity maps to 50, so it is the last layout handled by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.start_activity, LAYOUT_STARTACTIVITY);
    // tip_low_power_level_dialog maps to 51, the first layout whose binding comes from
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.tip_low_power_level_dialog, LAYOUT_TIPLOWPOWERLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.tip_power_level_dialog, LAYOUT_TIPPOWERLEVELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.item_data_report_year, LAYOUT_ITEMDATAREPORTYEAR);
    // This is the last entry. A layout missing from this block gets 0 from get, and getDataBinder
    // then returns null without looking at the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solderia.rebox.R.layout.activity_data_report_list_for_year, LAYOUT_ACTIVITYDATAREPORTLISTFORYEAR);
  }

  /**
   * Returns null for a layout not listed here. Throws RuntimeException if a listed layout's root
   * view has no tag. Otherwise it delegates to a helper, which either builds the binding or throws
   * IllegalArgumentException when the tag is not the exact string expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout resource id is not in the table. Negative values cannot occur, because
    // every stored value is between 1 and 54.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an unknown layout with an untagged view returns
      // null rather than throwing.
      final Object tag = view.getTag();
      // The helpers compare this tag against a string naming the layout, so without a tag no
      // binding can be matched. This is a hard failure rather than a null result, and it lets both
      // helpers assume a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across the helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // For example, local id 54 gives (54 - 1) / 50 = 1 and routes to helper 1, while id 1 gives
      // 0 / 50 = 0. A value of 101 or more would give 2 or more, match no case and fall through to
      // return null.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Only ids 51 to 54 reach this call, since those are the only local ids above 50.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached both for unknown layouts and for a method index with no case.
    return null;
  }

  /**
   * Handles a layout whose content is given as several root views. Only the first element's tag is
   * checked. With a known layout and a null tag it throws; in every other case, including every
   * known layout with a tag, the method returns null, because no local id has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before views[0] is read. Reading it would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, the tag is read only when the layout is known.
    if(localizedLayoutId > 0) {
      // Only element 0 is inspected; tags on the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag strings used by the helper switches, so a tag such as
   * "layout/activity_main_0" yields R.layout.activity_main. Null and unlisted tags both yield 0,
   * the same not-found value the local-id table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here and give 0, so this check only returns early.
    // It also avoids initialising InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access here initialises InnerLayoutIdLookup and fills its 54 entries; later calls
    // reuse the same map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes the Integer only when it is non-null, so an unknown tag gives 0 instead
    // of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its name. Only id 0 is listed, so 0 gives "_all" and any other id gives null,
   * since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys initialises InnerBrLookup on the first call.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the base adapters
   * mapper. A caller that changes the returned list does not affect what later calls return.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // The local id has already passed the > 0 check and the block-of-50 split, so here it is
    // between 1 and 50. Every value in that range has a case.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYEDITEVENT: {
        // getDataBinder has already rejected a null tag. Because equals is called on the literal,
        // a tag of another type, such as an Integer, is simply not equal and leads to the throw
        // below.
        if ("layout/activity_edit_event_0".equals(tag)) {
          // For example, R.layout.activity_edit_event gives local id 1, and (1 - 1) / 50 = 0
          // selects this helper. A root view tagged "layout/activity_edit_event_0" then reaches
          // this constructor.
          return new ActivityEditEventBindingImpl(component, view);
        }
        // The message concatenates the tag as received, so the text of a wrong tag shows up in the
        // exception.
        throw new IllegalArgumentException("The tag for activity_edit_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTRECORD: {
        if ("layout/activity_event_record_0".equals(tag)) {
          return new ActivityEventRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFULLTEMPERATURECHART: {
        if ("layout/activity_full_temperature_chart_0".equals(tag)) {
          return new ActivityFullTemperatureChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_full_temperature_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWIMAGE: {
        if ("layout/activity_preview_image_0".equals(tag)) {
          return new ActivityPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTBYYEAR: {
        if ("layout/activity_report_by_year_0".equals(tag)) {
          return new ActivityReportByYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_by_year is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANDEVICETIP: {
        if ("layout/activity_scan_device_tip_0".equals(tag)) {
          return new ActivityScanDeviceTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_device_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDTESTUSERDIALOG: {
        if ("layout/add_test_user_dialog_0".equals(tag)) {
          return new AddTestUserDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_test_user_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKTOCONTINUEBLETIPDIALOG: {
        if ("layout/ask_to_continue_ble_tip_dialog_0".equals(tag)) {
          return new AskToContinueBleTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_to_continue_ble_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDDEVICEFAILDIALOG: {
        if ("layout/bind_device_fail_dialog_0".equals(tag)) {
          return new BindDeviceFailDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bind_device_fail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDDEVICELIMITDIALOG: {
        if ("layout/bind_device_limit_dialog_0".equals(tag)) {
          return new BindDeviceLimitDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bind_device_limit_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BINDDEVICESUCCESSDIALOG: {
        if ("layout/bind_device_success_dialog_0".equals(tag)) {
          return new BindDeviceSuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bind_device_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_BTSCANERRORTIPDIALOG: {
        if ("layout/bt_scan_error_tip_dialog_0".equals(tag)) {
          return new BtScanErrorTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bt_scan_error_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGEINTERVALTIMETIPDIALOG: {
        if ("layout/change_interval_time_tip_dialog_0".equals(tag)) {
          return new ChangeIntervalTimeTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_interval_time_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANGETESTUSERTIPDIALOG: {
        if ("layout/change_test_user_tip_dialog_0".equals(tag)) {
          return new ChangeTestUserTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_test_user_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDATEDIALOG: {
        if ("layout/common_date_dialog_0".equals(tag)) {
          return new CommonDateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_date_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONDELETEMESSAGEDIALOG: {
        if ("layout/common_delete_message_dialog_0".equals(tag)) {
          return new CommonDeleteMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_delete_message_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONNOOPENBULETOOTHTIPDIALOG: {
        if ("layout/common_no_open_buletooth_tip_dialog_0".equals(tag)) {
          return new CommonNoOpenBuletoothTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_no_open_buletooth_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONNOOPENGPSTIPDIALOG: {
        if ("layout/common_no_open_gps_tip_dialog_0".equals(tag)) {
          return new CommonNoOpenGpsTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_no_open_gps_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONSELECTDIALOG: {
        if ("layout/common_select_dialog_0".equals(tag)) {
          return new CommonSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_select_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTIPDIALOG: {
        if ("layout/common_tip_dialog_0".equals(tag)) {
          return new CommonTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONUIDIALOG: {
        if ("layout/common_ui_dialog_0".equals(tag)) {
          return new CommonUiDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_ui_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONWAITDIALOG: {
        if ("layout/common_wait_dialog_0".equals(tag)) {
          return new CommonWaitDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_wait_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEDELETETIPDIALOG: {
        if ("layout/device_delete_tip_dialog_0".equals(tag)) {
          return new DeviceDeleteTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_delete_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEBINDWAITDIALOG: {
        if ("layout/devicebind_wait_dialog_0".equals(tag)) {
          return new DevicebindWaitDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for devicebind_wait_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDEVENT: {
        if ("layout/dialog_add_event_0".equals(tag)) {
          return new DialogAddEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_event is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEVENTMENU: {
        if ("layout/dialog_event_menu_0".equals(tag)) {
          return new DialogEventMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_event_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSION: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIP: {
        if ("layout/dialog_tip_0".equals(tag)) {
          return new DialogTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWAIT: {
        if ("layout/dialog_wait_0".equals(tag)) {
          return new DialogWaitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wait is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITUSERDIALOG: {
        if ("layout/edit_user_dialog_0".equals(tag)) {
          return new EditUserDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_user_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITUSERINFODIALOG: {
        if ("layout/edit_user_info_dialog_0".equals(tag)) {
          return new EditUserInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_user_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHIGHTEMP: {
        if ("layout/fragment_high_temp_0".equals(tag)) {
          return new FragmentHighTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_high_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORT: {
        if ("layout/fragment_report_0".equals(tag)) {
          return new FragmentReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
      }
      case  LAYOUT_GUIDANCEMANUALAPPPERMISSIONNEEDPERMISSIONDIALOG: {
        if ("layout/guidancemanual_app_permission_needpermission_dialog_0".equals(tag)) {
          return new GuidancemanualAppPermissionNeedpermissionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guidancemanual_app_permission_needpermission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GUIDANCEMANUALAPPPERMISSIONTOSETTINGDIALOG: {
        if ("layout/guidancemanual_app_permission_tosetting_dialog_0".equals(tag)) {
          return new GuidancemanualAppPermissionTosettingDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for guidancemanual_app_permission_tosetting_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_HIGHTEMPREMINDERTIPDIALOG: {
        if ("layout/high_temp_reminder_tip_dialog_0".equals(tag)) {
          return new HighTempReminderTipDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for high_temp_reminder_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHARTREALTIME: {
        if ("layout/item_chart_realtime_0".equals(tag)) {
          return new ItemChartRealtimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chart_realtime is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATAREPORT: {
        if ("layout/item_data_report_0".equals(tag)) {
          return new ItemDataReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATAREPORTLIST: {
        if ("layout/item_data_report_list_0".equals(tag)) {
          return new ItemDataReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_report_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTMENU: {
        if ("layout/item_event_menu_0".equals(tag)) {
          return new ItemEventMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEVENTRECORD: {
        if ("layout/item_event_record_0".equals(tag)) {
          return new ItemEventRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_event_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTDATAYEAR: {
        if ("layout/item_report_data_year_0".equals(tag)) {
          return new ItemReportDataYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_data_year is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGPRIVACYAUTHOR: {
        if ("layout/layout_dialog_privacy_author_0".equals(tag)) {
          return new LayoutDialogPrivacyAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialog_privacy_author is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINREGISTERSUCCESSDIALOG: {
        if ("layout/login_register_success_dialog_0".equals(tag)) {
          return new LoginRegisterSuccessDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_register_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUDIALOG: {
        if ("layout/menu_dialog_0".equals(tag)) {
          return new MenuDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PREVIEWFRAGMENTHOME: {
        if ("layout/preview_fragment_home_0".equals(tag)) {
          return new PreviewFragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_PREVIEWTIPLOGINDIALOG: {
        if ("layout/preview_tip_login_dialog_0".equals(tag)) {
          return new PreviewTipLoginDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preview_tip_login_dialog is invalid. Received: " + tag);
      }
      // This is the last case of this helper. Id 50 is the block's upper end, and the next layout,
      // id 51, is handled by internalGetViewDataBinding1.
      case  LAYOUT_STARTACTIVITY: {
        if ("layout/start_activity_0".equals(tag)) {
          return new StartActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for start_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id outside 1 to 50. getDataBinder never passes one, since it routes
    // by (id - 1) / 50.
    return null;
  }

  /**
   * Handles local ids 51 to 54, the ones past the first block of 50. Any new layout with a local
   * id of 51 to 100 needs its case added here.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    // Receives ids 51 to 54 from getDataBinder. Other values from 51 to 100 have no case and
    // return null below.
    switch(localizedLayoutId) {
      case  LAYOUT_TIPLOWPOWERLEVELDIALOG: {
        // This is the same check as in helper 0: the tag must equal this exact string, or an
        // IllegalArgumentException names the layout.
        if ("layout/tip_low_power_level_dialog_0".equals(tag)) {
          return new TipLowPowerLevelDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_low_power_level_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TIPPOWERLEVELDIALOG: {
        if ("layout/tip_power_level_dialog_0".equals(tag)) {
          return new TipPowerLevelDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tip_power_level_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDATAREPORTYEAR: {
        if ("layout/item_data_report_year_0".equals(tag)) {
          return new ItemDataReportYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_data_report_year is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATAREPORTLISTFORYEAR: {
        if ("layout/activity_data_report_list_for_year_0".equals(tag)) {
          // For example, R.layout.activity_data_report_list_for_year maps to 54, and (54 - 1) / 50
          // = 1 sends it here. A view tagged "layout/activity_data_report_list_for_year_0" then
          // gets this binding.
          return new ActivityDataReportListForYearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_report_list_for_year is invalid. Received: " + tag);
      }
    }
    // Any local id from 55 to 100 would land here and return null, the same result as an unknown
    // layout.
    return null;
  }

  /**
   * Holds the BR id to name table in its own class, so the table is built on the first
   * convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the one entry put below; SparseArray grows if more are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only BR id listed. Its name is returned for 0, and null for all others.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id table used by getLayoutId, built on first use. Its keys are the
   * same strings the helper switches compare against, so a tag accepted there resolves here to the
   * layout whose binding it produced.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 54 matches the number of entries. A HashMap resizes when it passes
     * its load factor, so this number is only a starting size.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(54);

    static {
      // HashMap.put replaces the value on a duplicate key, so each tag string must appear once for
      // getLayoutId to return the right layout.
      sKeys.put("layout/activity_edit_event_0", com.solderia.rebox.R.layout.activity_edit_event);
      sKeys.put("layout/activity_event_record_0", com.solderia.rebox.R.layout.activity_event_record);
      sKeys.put("layout/activity_full_temperature_chart_0", com.solderia.rebox.R.layout.activity_full_temperature_chart);
      // For example, getLayoutId("layout/activity_main_0") returns R.layout.activity_main. Feeding
      // that id back into getDataBinder gives local id 4 and an ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", com.solderia.rebox.R.layout.activity_main);
      sKeys.put("layout/activity_preview_image_0", com.solderia.rebox.R.layout.activity_preview_image);
      sKeys.put("layout/activity_report_by_year_0", com.solderia.rebox.R.layout.activity_report_by_year);
      sKeys.put("layout/activity_scan_device_tip_0", com.solderia.rebox.R.layout.activity_scan_device_tip);
      sKeys.put("layout/add_test_user_dialog_0", com.solderia.rebox.R.layout.add_test_user_dialog);
      sKeys.put("layout/ask_to_continue_ble_tip_dialog_0", com.solderia.rebox.R.layout.ask_to_continue_ble_tip_dialog);
      sKeys.put("layout/bind_device_fail_dialog_0", com.solderia.rebox.R.layout.bind_device_fail_dialog);
      sKeys.put("layout/bind_device_limit_dialog_0", com.solderia.rebox.R.layout.bind_device_limit_dialog);
      sKeys.put("layout/bind_device_success_dialog_0", com.solderia.rebox.R.layout.bind_device_success_dialog);
      sKeys.put("layout/bt_scan_error_tip_dialog_0", com.solderia.rebox.R.layout.bt_scan_error_tip_dialog);
      sKeys.put("layout/change_interval_time_tip_dialog_0", com.solderia.rebox.R.layout.change_interval_time_tip_dialog);
      sKeys.put("layout/change_test_user_tip_dialog_0", com.solderia.rebox.R.layout.change_test_user_tip_dialog);
      sKeys.put("layout/common_date_dialog_0", com.solderia.rebox.R.layout.common_date_dialog);
      sKeys.put("layout/common_delete_message_dialog_0", com.solderia.rebox.R.layout.common_delete_message_dialog);
      sKeys.put("layout/common_no_open_buletooth_tip_dialog_0", com.solderia.rebox.R.layout.common_no_open_buletooth_tip_dialog);
      sKeys.put("layout/common_no_open_gps_tip_dialog_0", com.solderia.rebox.R.layout.common_no_open_gps_tip_dialog);
      sKeys.put("layout/common_select_dialog_0", com.solderia.rebox.R.layout.common_select_dialog);
      sKeys.put("layout/common_tip_dialog_0", com.solderia.rebox.R.layout.common_tip_dialog);
      sKeys.put("layout/common_ui_dialog_0", com.solderia.rebox.R.layout.common_ui_dialog);
      sKeys.put("layout/common_wait_dialog_0", com.solderia.rebox.R.layout.common_wait_dialog);
      sKeys.put("layout/device_delete_tip_dialog_0", com.solderia.rebox.R.layout.device_delete_tip_dialog);
      sKeys.put("layout/devicebind_wait_dialog_0", com.solderia.rebox.R.layout.devicebind_wait_dialog);
      sKeys.put("layout/dialog_add_event_0", com.solderia.rebox.R.layout.dialog_add_event);
      sKeys.put("layout/dialog_event_menu_0", com.solderia.rebox.R.layout.dialog_event_menu);
      sKeys.put("layout/dialog_permission_0", com.solderia.rebox.R.layout.dialog_permission);
      sKeys.put("layout/dialog_tip_0", com.solderia.rebox.R.layout.dialog_tip);
      sKeys.put("layout/dialog_wait_0", com.solderia.rebox.R.layout.dialog_wait);
      sKeys.put("layout/edit_user_dialog_0", com.solderia.rebox.R.layout.edit_user_dialog);
      sKeys.put("layout/edit_user_info_dialog_0", com.solderia.rebox.R.layout.edit_user_info_dialog);
      sKeys.put("layout/fragment_high_temp_0", com.solderia.rebox.R.layout.fragment_high_temp);
      sKeys.put("layout/fragment_mine_0", com.solderia.rebox.R.layout.fragment_mine);
      sKeys.put("layout/fragment_report_0", com.solderia.rebox.R.layout.fragment_report);
      sKeys.put("layout/guidancemanual_app_permission_needpermission_dialog_0", com.solderia.rebox.R.layout.guidancemanual_app_permission_needpermission_dialog);
      sKeys.put("layout/guidancemanual_app_permission_tosetting_dialog_0", com.solderia.rebox.R.layout.guidancemanual_app_permission_tosetting_dialog);
      sKeys.put("layout/high_temp_reminder_tip_dialog_0", com.solderia.rebox.R.layout.high_temp_reminder_tip_dialog);
      sKeys.put("layout/item_chart_realtime_0", com.solderia.rebox.R.layout.item_chart_realtime);
      sKeys.put("layout/item_data_report_0", com.solderia.rebox.R.layout.item_data_report);
      sKeys.put("layout/item_data_report_list_0", com.solderia.rebox.R.layout.item_data_report_list);
      sKeys.put("layout/item_event_menu_0", com.solderia.rebox.R.layout.item_event_menu);
      sKeys.put("layout/item_event_record_0", com.solderia.rebox.R.layout.item_event_record);
      sKeys.put("layout/item_report_data_year_0", com.solderia.rebox.R.layout.item_report_data_year);
      sKeys.put("layout/layout_dialog_privacy_author_0", com.solderia.rebox.R.layout.layout_dialog_privacy_author);
      sKeys.put("layout/login_register_success_dialog_0", com.solderia.rebox.R.layout.login_register_success_dialog);
      sKeys.put("layout/menu_dialog_0", com.solderia.rebox.R.layout.menu_dialog);
      sKeys.put("layout/preview_fragment_home_0", com.solderia.rebox.R.layout.preview_fragment_home);
      sKeys.put("layout/preview_tip_login_dialog_0", com.solderia.rebox.R.layout.preview_tip_login_dialog);
      sKeys.put("layout/start_activity_0", com.solderia.rebox.R.layout.start_activity);
      // This entry and the three after it are the layouts served by internalGetViewDataBinding1.
      // This table has no block split and holds all 54 in one map.
      sKeys.put("layout/tip_low_power_level_dialog_0", com.solderia.rebox.R.layout.tip_low_power_level_dialog);
      sKeys.put("layout/tip_power_level_dialog_0", com.solderia.rebox.R.layout.tip_power_level_dialog);
      sKeys.put("layout/item_data_report_year_0", com.solderia.rebox.R.layout.item_data_report_year);
      // This is the last of 54 entries. A layout added to the binding switches but not here makes
      // getLayoutId return 0 for its tag.
      sKeys.put("layout/activity_data_report_list_for_year_0", com.solderia.rebox.R.layout.activity_data_report_list_for_year);
    }
  }
}
