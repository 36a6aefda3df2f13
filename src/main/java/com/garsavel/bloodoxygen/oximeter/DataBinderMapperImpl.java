/*
 * Maps this app's Android layout resource ids to data-binding objects, and maps layout tag strings
 * and binding-variable indices the other way. A static SparseIntArray turns an R.layout id into a
 * dense internal id from 1 to 61. getDataBinder reads the root view's tag and passes that internal
 * id to one of two switch helpers, split at 50. The helper builds the matching *BindingImpl, or
 * throws when the tag does not match the layout. getLayoutId goes from tag to resource id through
 * a HashMap, convertBrIdToString reads a two-entry index-to-name table, and collectDependencies
 * returns two further mappers. Every table is filled once in a static initializer and only read
 * afterwards, so the constants, both lookup tables and both switches must list the same layouts.
 */
package com.garsavel.bloodoxygen.oximeter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityAuthorityBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothDiagnosisBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothResultBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothTestBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityBluetoothTipsBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityChatBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityContactUsBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityCustomerCareBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityCustomerServiceBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityDeleteAccountBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityDetailBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityEmailVerificationBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityFeedbackBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityHistoryBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLocationServiceTipsBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLocationTipsBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLoginBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityLoginSelectBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityMainBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityMemberInfoBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityMyQuestionBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityNotifyBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityPhoneVerificationBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityPrivacyBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityProductBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityQuestionDetailBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityQuestionListBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityQuestionReportBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityRedictBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityReminderBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityReportBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityReportSettingBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySelectAreaBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySetInfoBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySplashBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivitySystemBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodActivityWatchVideoBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodBannerViewBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogCodeBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogConfirmBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogDateBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogHelpTipBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogLayoutCommonBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogMeasureBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogPickerBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogScoreBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodDialogTipOffsBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentChart3DayBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentChartBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentMeasureBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentMineBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodFragmentTabLayoutBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodItemAreaBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodItemQuestionImageBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodItemQuestionTextBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChartDataBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutChatInputBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutGenderViewBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodLayoutNotifyItemBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodPdfHeadBindingImpl;
import com.garsavel.bloodoxygen.oximeter.databinding.BloodPhoneCodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each overridden method depends only on its arguments and the static tables, since instances hold
 * no fields. Any instance therefore behaves like any other, and calls from several threads only
 * read shared data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 61 without gaps. 0 is never used as an id because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not one
   * of these layouts". A new layout needs four things: the next free number, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper chosen by (id - 1) / 50, and a key in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_BLOODACTIVITYAUTHORITY = 1;

  /**
   * Each constant below is used only as a switch label and as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP. The values must be distinct and positive, and beyond that their
   * order only decides which helper method handles them.
   */
  private static final int LAYOUT_BLOODACTIVITYBLUETOOTHDIAGNOSIS = 2;

  private static final int LAYOUT_BLOODACTIVITYBLUETOOTHRESULT = 3;

  private static final int LAYOUT_BLOODACTIVITYBLUETOOTHTEST = 4;

  private static final int LAYOUT_BLOODACTIVITYBLUETOOTHTIPS = 5;

  private static final int LAYOUT_BLOODACTIVITYCHAT = 6;

  private static final int LAYOUT_BLOODACTIVITYCONTACTUS = 7;

  private static final int LAYOUT_BLOODACTIVITYCUSTOMERCARE = 8;

  private static final int LAYOUT_BLOODACTIVITYCUSTOMERSERVICE = 9;

  private static final int LAYOUT_BLOODACTIVITYDELETEACCOUNT = 10;

  private static final int LAYOUT_BLOODACTIVITYDETAIL = 11;

  private static final int LAYOUT_BLOODACTIVITYEMAILVERIFICATION = 12;

  private static final int LAYOUT_BLOODACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_BLOODACTIVITYHISTORY = 14;

  private static final int LAYOUT_BLOODACTIVITYLOCATIONSERVICETIPS = 15;

  private static final int LAYOUT_BLOODACTIVITYLOCATIONTIPS = 16;

  /**
   * The internal id order matches the import list and the order of entries in both lookup tables,
   * which makes the lists easy to compare side by side when one is edited.
   */
  private static final int LAYOUT_BLOODACTIVITYLOGIN = 17;

  private static final int LAYOUT_BLOODACTIVITYLOGINSELECT = 18;

  private static final int LAYOUT_BLOODACTIVITYMAIN = 19;

  private static final int LAYOUT_BLOODACTIVITYMEMBERINFO = 20;

  private static final int LAYOUT_BLOODACTIVITYMYQUESTION = 21;

  private static final int LAYOUT_BLOODACTIVITYNOTIFY = 22;

  private static final int LAYOUT_BLOODACTIVITYPHONEVERIFICATION = 23;

  private static final int LAYOUT_BLOODACTIVITYPRIVACY = 24;

  private static final int LAYOUT_BLOODACTIVITYPRODUCT = 25;

  private static final int LAYOUT_BLOODACTIVITYQUESTIONDETAIL = 26;

  private static final int LAYOUT_BLOODACTIVITYQUESTIONLIST = 27;

  private static final int LAYOUT_BLOODACTIVITYQUESTIONREPORT = 28;

  private static final int LAYOUT_BLOODACTIVITYREDICT = 29;

  private static final int LAYOUT_BLOODACTIVITYREMINDER = 30;

  private static final int LAYOUT_BLOODACTIVITYREPORT = 31;

  private static final int LAYOUT_BLOODACTIVITYREPORTSETTING = 32;

  private static final int LAYOUT_BLOODACTIVITYSELECTAREA = 33;

  private static final int LAYOUT_BLOODACTIVITYSETINFO = 34;

  private static final int LAYOUT_BLOODACTIVITYSPLASH = 35;

  /**
   * Ids are plain ints with no meaning outside this class. They are never stored or passed to the
   * views, only used to pick a case in the helpers.
   */
  private static final int LAYOUT_BLOODACTIVITYSYSTEM = 36;

  private static final int LAYOUT_BLOODACTIVITYWATCHVIDEO = 37;

  /**
   * From here the ids cover layouts outside the blood_activity_ prefix. Numbering simply
   * continues, because getDataBinder treats every id the same way.
   */
  private static final int LAYOUT_BLOODBANNERVIEW = 38;

  private static final int LAYOUT_BLOODDIALOGCODE = 39;

  private static final int LAYOUT_BLOODDIALOGCONFIRM = 40;

  private static final int LAYOUT_BLOODDIALOGDATE = 41;

  private static final int LAYOUT_BLOODDIALOGHELPTIP = 42;

  private static final int LAYOUT_BLOODDIALOGLAYOUTCOMMON = 43;

  private static final int LAYOUT_BLOODDIALOGMEASURE = 44;

  private static final int LAYOUT_BLOODDIALOGPICKER = 45;

  private static final int LAYOUT_BLOODDIALOGSCORE = 46;

  private static final int LAYOUT_BLOODDIALOGTIPOFFS = 47;

  /**
   * blood_fragment_chart takes 48 and blood_fragment_chart_3_day takes 49. Swapping these two
   * values in the lookup table would send each view to the other's case, where the tag check
   * throws.
   */
  private static final int LAYOUT_BLOODFRAGMENTCHART = 48;

  /**
   * The constant name drops the underscores of blood_fragment_chart_3_day. The tag strings and
   * R.layout names keep them, and the lookups match on those strings and names, not on this
   * constant's name.
   */
  private static final int LAYOUT_BLOODFRAGMENTCHART3DAY = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_BLOODFRAGMENTMEASURE = 50;

  /**
   * Id 51 is the first one routed to internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
   */
  private static final int LAYOUT_BLOODFRAGMENTMINE = 51;

  private static final int LAYOUT_BLOODFRAGMENTTABLAYOUT = 52;

  /**
   * The item and layout entries from here on all fall in the second helper, since their ids are
   * above 50.
   */
  private static final int LAYOUT_BLOODITEMAREA = 53;

  private static final int LAYOUT_BLOODITEMQUESTIONIMAGE = 54;

  private static final int LAYOUT_BLOODITEMQUESTIONTEXT = 55;

  private static final int LAYOUT_BLOODLAYOUTCHARTDATA = 56;

  private static final int LAYOUT_BLOODLAYOUTCHATINPUT = 57;

  private static final int LAYOUT_BLOODLAYOUTGENDERVIEW = 58;

  private static final int LAYOUT_BLOODLAYOUTNOTIFYITEM = 59;

  /**
   * blood_pdf_head is bound like any other layout. The table does not distinguish layouts by where
   * they are inflated.
   */
  private static final int LAYOUT_BLOODPDFHEAD = 60;

  /**
   * 61 is the highest id. That is why both lookup tables are sized 61, and why the method index in
   * getDataBinder never exceeds 1: (61 - 1) / 50 is 1.
   */
  private static final int LAYOUT_BLOODPHONECODE = 61;

  /**
   * Keyed by R.layout resource id, valued by the dense internal id. The capacity of 61 matches the
   * number of put calls, so the array does not need to grow while the static block runs. Any
   * resource id not put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the array.
    // Each R.layout id should appear once: a second put with the same key would overwrite the
    // earlier internal id and leave one helper case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_authority, LAYOUT_BLOODACTIVITYAUTHORITY);
    // The internal id chosen here decides both the helper method and the case that checks the tag,
    // so key and value must name the same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_diagnosis, LAYOUT_BLOODACTIVITYBLUETOOTHDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_result, LAYOUT_BLOODACTIVITYBLUETOOTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_test, LAYOUT_BLOODACTIVITYBLUETOOTHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_tips, LAYOUT_BLOODACTIVITYBLUETOOTHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_chat, LAYOUT_BLOODACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_contact_us, LAYOUT_BLOODACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_customer_care, LAYOUT_BLOODACTIVITYCUSTOMERCARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_customer_service, LAYOUT_BLOODACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_delete_account, LAYOUT_BLOODACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_detail, LAYOUT_BLOODACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_email_verification, LAYOUT_BLOODACTIVITYEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_feedback, LAYOUT_BLOODACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_history, LAYOUT_BLOODACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_location_service_tips, LAYOUT_BLOODACTIVITYLOCATIONSERVICETIPS);
    // Entries are independent of each other, so their order in this block has no effect on
    // lookups. Only the key-to-value pairing matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_location_tips, LAYOUT_BLOODACTIVITYLOCATIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_login, LAYOUT_BLOODACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_login_select, LAYOUT_BLOODACTIVITYLOGINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_main, LAYOUT_BLOODACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_member_info, LAYOUT_BLOODACTIVITYMEMBERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_my_question, LAYOUT_BLOODACTIVITYMYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_notify, LAYOUT_BLOODACTIVITYNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_phone_verification, LAYOUT_BLOODACTIVITYPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_privacy, LAYOUT_BLOODACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_product, LAYOUT_BLOODACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_question_detail, LAYOUT_BLOODACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_question_list, LAYOUT_BLOODACTIVITYQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_question_report, LAYOUT_BLOODACTIVITYQUESTIONREPORT);
    // The resource and constant names are spelled redict. The tag string in the switch and the key
    // in InnerLayoutIdLookup use the same spelling, and matching is exact.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_redict, LAYOUT_BLOODACTIVITYREDICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_reminder, LAYOUT_BLOODACTIVITYREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_report, LAYOUT_BLOODACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_report_setting, LAYOUT_BLOODACTIVITYREPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_select_area, LAYOUT_BLOODACTIVITYSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_set_info, LAYOUT_BLOODACTIVITYSETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_splash, LAYOUT_BLOODACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_system, LAYOUT_BLOODACTIVITYSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_watch_video, LAYOUT_BLOODACTIVITYWATCHVIDEO);
    // blood_banner_view maps to 38. Because 38 is at most 50, it is handled in the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_banner_view, LAYOUT_BLOODBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_code, LAYOUT_BLOODDIALOGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_confirm, LAYOUT_BLOODDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_date, LAYOUT_BLOODDIALOGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_help_tip, LAYOUT_BLOODDIALOGHELPTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_layout_common, LAYOUT_BLOODDIALOGLAYOUTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_measure, LAYOUT_BLOODDIALOGMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_picker, LAYOUT_BLOODDIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_score, LAYOUT_BLOODDIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_tip_offs, LAYOUT_BLOODDIALOGTIPOFFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_chart, LAYOUT_BLOODFRAGMENTCHART);
    // blood_fragment_chart_3_day maps to 49, one above blood_fragment_chart. Both stay in the
    // first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_chart_3_day, LAYOUT_BLOODFRAGMENTCHART3DAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_measure, LAYOUT_BLOODFRAGMENTMEASURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_mine, LAYOUT_BLOODFRAGMENTMINE);
    // Id 52 belongs to the second group: (52 - 1) / 50 is 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_tab_layout, LAYOUT_BLOODFRAGMENTTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_item_area, LAYOUT_BLOODITEMAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_item_question_image, LAYOUT_BLOODITEMQUESTIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_item_question_text, LAYOUT_BLOODITEMQUESTIONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_chart_data, LAYOUT_BLOODLAYOUTCHARTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_chat_input, LAYOUT_BLOODLAYOUTCHATINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_gender_view, LAYOUT_BLOODLAYOUTGENDERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_notify_item, LAYOUT_BLOODLAYOUTNOTIFYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_pdf_head, LAYOUT_BLOODPDFHEAD);
    // This is the last of 61 entries, matching the capacity given when the array was created.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garsavel.bloodoxygen.oximeter.R.layout.blood_phone_code, LAYOUT_BLOODPHONECODE);
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts the view only if its tag equals the one string
   * expected for that layout, then constructs the binding from the component and the root view.
   * Any other tag throws. An id of 51 or more has no case here and falls through to the trailing
   * null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      // Every case has the same three steps: compare the tag with a fixed string, construct the
      // matching binding class, otherwise throw. Adding a layout means copying this shape with its
      // own tag and class.
      case  LAYOUT_BLOODACTIVITYAUTHORITY: {
        // The string literal is the receiver of equals, so a null tag compares false and reaches
        // the throw below instead of raising a NullPointerException. getDataBinder has already
        // rejected null before calling here.
        if ("layout/blood_activity_authority_0".equals(tag)) {
          // A new binding object is built on every call, and nothing is cached here. Two calls
          // with the same view therefore return two distinct objects.
          return new BloodActivityAuthorityBindingImpl(component, view);
        }
        // Reached when the layout id and the tag disagree, for example when the view was inflated
        // from another layout. The message includes the received tag to show what was found
        // instead.
        throw new IllegalArgumentException("The tag for blood_activity_authority is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYBLUETOOTHDIAGNOSIS: {
        if ("layout/blood_activity_bluetooth_diagnosis_0".equals(tag)) {
          return new BloodActivityBluetoothDiagnosisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_bluetooth_diagnosis is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYBLUETOOTHRESULT: {
        if ("layout/blood_activity_bluetooth_result_0".equals(tag)) {
          return new BloodActivityBluetoothResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_bluetooth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYBLUETOOTHTEST: {
        if ("layout/blood_activity_bluetooth_test_0".equals(tag)) {
          return new BloodActivityBluetoothTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_bluetooth_test is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYBLUETOOTHTIPS: {
        if ("layout/blood_activity_bluetooth_tips_0".equals(tag)) {
          return new BloodActivityBluetoothTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_bluetooth_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYCHAT: {
        if ("layout/blood_activity_chat_0".equals(tag)) {
          return new BloodActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYCONTACTUS: {
        if ("layout/blood_activity_contact_us_0".equals(tag)) {
          return new BloodActivityContactUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYCUSTOMERCARE: {
        if ("layout/blood_activity_customer_care_0".equals(tag)) {
          return new BloodActivityCustomerCareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_customer_care is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYCUSTOMERSERVICE: {
        if ("layout/blood_activity_customer_service_0".equals(tag)) {
          return new BloodActivityCustomerServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_customer_service is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYDELETEACCOUNT: {
        if ("layout/blood_activity_delete_account_0".equals(tag)) {
          return new BloodActivityDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYDETAIL: {
        if ("layout/blood_activity_detail_0".equals(tag)) {
          return new BloodActivityDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYEMAILVERIFICATION: {
        if ("layout/blood_activity_email_verification_0".equals(tag)) {
          return new BloodActivityEmailVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_email_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYFEEDBACK: {
        if ("layout/blood_activity_feedback_0".equals(tag)) {
          return new BloodActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYHISTORY: {
        if ("layout/blood_activity_history_0".equals(tag)) {
          return new BloodActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYLOCATIONSERVICETIPS: {
        if ("layout/blood_activity_location_service_tips_0".equals(tag)) {
          return new BloodActivityLocationServiceTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_location_service_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYLOCATIONTIPS: {
        if ("layout/blood_activity_location_tips_0".equals(tag)) {
          return new BloodActivityLocationTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_location_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYLOGIN: {
        if ("layout/blood_activity_login_0".equals(tag)) {
          return new BloodActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYLOGINSELECT: {
        if ("layout/blood_activity_login_select_0".equals(tag)) {
          return new BloodActivityLoginSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_login_select is invalid. Received: " + tag);
      }
      // The main activity's layout is matched the same way as every other layout; no case gets
      // special handling.
      case  LAYOUT_BLOODACTIVITYMAIN: {
        if ("layout/blood_activity_main_0".equals(tag)) {
          return new BloodActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYMEMBERINFO: {
        if ("layout/blood_activity_member_info_0".equals(tag)) {
          return new BloodActivityMemberInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_member_info is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYMYQUESTION: {
        if ("layout/blood_activity_my_question_0".equals(tag)) {
          return new BloodActivityMyQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_my_question is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYNOTIFY: {
        if ("layout/blood_activity_notify_0".equals(tag)) {
          return new BloodActivityNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYPHONEVERIFICATION: {
        if ("layout/blood_activity_phone_verification_0".equals(tag)) {
          return new BloodActivityPhoneVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_phone_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYPRIVACY: {
        if ("layout/blood_activity_privacy_0".equals(tag)) {
          return new BloodActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYPRODUCT: {
        if ("layout/blood_activity_product_0".equals(tag)) {
          return new BloodActivityProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_product is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYQUESTIONDETAIL: {
        if ("layout/blood_activity_question_detail_0".equals(tag)) {
          return new BloodActivityQuestionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_question_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYQUESTIONLIST: {
        if ("layout/blood_activity_question_list_0".equals(tag)) {
          return new BloodActivityQuestionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_question_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYQUESTIONREPORT: {
        if ("layout/blood_activity_question_report_0".equals(tag)) {
          return new BloodActivityQuestionReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_question_report is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYREDICT: {
        if ("layout/blood_activity_redict_0".equals(tag)) {
          return new BloodActivityRedictBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_redict is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYREMINDER: {
        if ("layout/blood_activity_reminder_0".equals(tag)) {
          return new BloodActivityReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYREPORT: {
        if ("layout/blood_activity_report_0".equals(tag)) {
          return new BloodActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYREPORTSETTING: {
        if ("layout/blood_activity_report_setting_0".equals(tag)) {
          return new BloodActivityReportSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_report_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYSELECTAREA: {
        if ("layout/blood_activity_select_area_0".equals(tag)) {
          return new BloodActivitySelectAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_select_area is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYSETINFO: {
        if ("layout/blood_activity_set_info_0".equals(tag)) {
          return new BloodActivitySetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_set_info is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYSPLASH: {
        if ("layout/blood_activity_splash_0".equals(tag)) {
          return new BloodActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYSYSTEM: {
        if ("layout/blood_activity_system_0".equals(tag)) {
          return new BloodActivitySystemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_system is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODACTIVITYWATCHVIDEO: {
        if ("layout/blood_activity_watch_video_0".equals(tag)) {
          return new BloodActivityWatchVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_activity_watch_video is invalid. Received: " + tag);
      }
      // Non-activity layouts such as this banner use the same tag convention: the "layout/"
      // prefix, the resource name, then "_0".
      case  LAYOUT_BLOODBANNERVIEW: {
        if ("layout/blood_banner_view_0".equals(tag)) {
          return new BloodBannerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGCODE: {
        if ("layout/blood_dialog_code_0".equals(tag)) {
          return new BloodDialogCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_code is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGCONFIRM: {
        if ("layout/blood_dialog_confirm_0".equals(tag)) {
          return new BloodDialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGDATE: {
        if ("layout/blood_dialog_date_0".equals(tag)) {
          return new BloodDialogDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_date is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGHELPTIP: {
        if ("layout/blood_dialog_help_tip_0".equals(tag)) {
          return new BloodDialogHelpTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_help_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGLAYOUTCOMMON: {
        if ("layout/blood_dialog_layout_common_0".equals(tag)) {
          return new BloodDialogLayoutCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_layout_common is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGMEASURE: {
        if ("layout/blood_dialog_measure_0".equals(tag)) {
          return new BloodDialogMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGPICKER: {
        if ("layout/blood_dialog_picker_0".equals(tag)) {
          return new BloodDialogPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGSCORE: {
        if ("layout/blood_dialog_score_0".equals(tag)) {
          return new BloodDialogScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_score is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODDIALOGTIPOFFS: {
        if ("layout/blood_dialog_tip_offs_0".equals(tag)) {
          return new BloodDialogTipOffsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_dialog_tip_offs is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODFRAGMENTCHART: {
        if ("layout/blood_fragment_chart_0".equals(tag)) {
          return new BloodFragmentChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_fragment_chart is invalid. Received: " + tag);
      }
      // The tag keeps the underscores of the resource name (chart_3_day_0), although the constant
      // name does not.
      case  LAYOUT_BLOODFRAGMENTCHART3DAY: {
        if ("layout/blood_fragment_chart_3_day_0".equals(tag)) {
          return new BloodFragmentChart3DayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_fragment_chart_3_day is invalid. Received: " + tag);
      }
      // Id 50, the last case in this helper. The next layout in order goes to
      // internalGetViewDataBinding1.
      case  LAYOUT_BLOODFRAGMENTMEASURE: {
        if ("layout/blood_fragment_measure_0".equals(tag)) {
          return new BloodFragmentMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_fragment_measure is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case in this switch. getDataBinder routes only ids 1
    // to 50 here, and each of them has a case, so from that caller every path returns a binding or
    // throws.
    return null;
  }

  /**
   * Handles internal ids 51 to 61, the ones left after the first 50, with the same tag rule and
   * exception as the first helper. Ids outside that range reach the trailing null.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_BLOODFRAGMENTMINE: {
        // Id 51, the first case in this group. The tag must be exactly
        // layout/blood_fragment_mine_0.
        if ("layout/blood_fragment_mine_0".equals(tag)) {
          return new BloodFragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODFRAGMENTTABLAYOUT: {
        if ("layout/blood_fragment_tab_layout_0".equals(tag)) {
          return new BloodFragmentTabLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_fragment_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODITEMAREA: {
        if ("layout/blood_item_area_0".equals(tag)) {
          return new BloodItemAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_item_area is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODITEMQUESTIONIMAGE: {
        if ("layout/blood_item_question_image_0".equals(tag)) {
          return new BloodItemQuestionImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_item_question_image is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODITEMQUESTIONTEXT: {
        if ("layout/blood_item_question_text_0".equals(tag)) {
          return new BloodItemQuestionTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_item_question_text is invalid. Received: " + tag);
      }
      // The chart-data layout follows the same pattern. A tag from any other layout throws here
      // with that tag in the message.
      case  LAYOUT_BLOODLAYOUTCHARTDATA: {
        if ("layout/blood_layout_chart_data_0".equals(tag)) {
          return new BloodLayoutChartDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_layout_chart_data is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODLAYOUTCHATINPUT: {
        if ("layout/blood_layout_chat_input_0".equals(tag)) {
          return new BloodLayoutChatInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_layout_chat_input is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODLAYOUTGENDERVIEW: {
        if ("layout/blood_layout_gender_view_0".equals(tag)) {
          return new BloodLayoutGenderViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_layout_gender_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODLAYOUTNOTIFYITEM: {
        if ("layout/blood_layout_notify_item_0".equals(tag)) {
          return new BloodLayoutNotifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_layout_notify_item is invalid. Received: " + tag);
      }
      // The PDF header layout is checked the same way. A view without this exact tag cannot be
      // bound through this case.
      case  LAYOUT_BLOODPDFHEAD: {
        if ("layout/blood_pdf_head_0".equals(tag)) {
          return new BloodPdfHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_pdf_head is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOODPHONECODE: {
        // Id 61, the last case. A layout numbered 62 through 100 would also belong in this helper,
        // since (id - 1) / 50 stays 1 up to 100.
        if ("layout/blood_phone_code_0".equals(tag)) {
          return new BloodPhoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for blood_phone_code is invalid. Received: " + tag);
      }
    }
    // Ids below 51 or above 61 have no case here and return null.
    return null;
  }

  /**
   * Single-root path: resolves the resource id, checks the root view's tag, and delegates by
   * internal id range. Returns null for any layout id not in the table, without reading the view
   * at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0, the default of SparseIntArray.get, which the next
    // check treats as a miss.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids belong to this mapper. A miss skips all view access, so an
    // untagged view of a layout not listed here does not throw in this method.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, which compares it with the layout's
      // expected string.
      final Object tag = view.getTag();
      // An untagged root cannot be matched to its layout, so this fails before any binding is
      // built. The check runs only for ids in the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across helper methods in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Method index worked through: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives
      // 50 / 50 = 1, id 61 gives 60 / 50 = 1. Subtracting 1 first keeps id 50 in the first group.
      // With 61 ids only indices 0 and 1 occur, so the switch has no default.
      switch(methodIndex) {
        case 0: {
          // Ids 1 to 50 reach the first helper, which either returns a binding or throws.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 61 reach the second helper, with the same contract.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in the table, and also for any method index without a case in the
    // switch above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view path: 0 marks a layout id this mapper does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this method that does not throw ends here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null before the map is touched, so a caller gets the same answer as for any
    // unmatched tag.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" prefix and the "_0" suffix. For example,
    // "layout/blood_pdf_head_0" gives R.layout.blood_pdf_head, while "blood_pdf_head" alone gives
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper from the androidx data binding library, created with its
    // no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A second mapper from another package, also created with its no-argument constructor, like
    // the one above.
    result.add(new cn.anke.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable names in a nested holder class, so its static block runs only the first
   * time convertBrIdToString reads sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by variable index, valued by name. It is sized for its two entries and never changed
     * after initialization.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Index 0 has the name "_all", the entry that stands for all variables at once.
      sKeys.put(0, "_all");
      // Index 1 has the name "callback", the only individually named variable in this table.
      sKeys.put(1, "callback");
    }
  }

  /**
   * Tag-to-resource table, also in a nested holder, so its 61 puts run on the first getLayoutId
   * call rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 61 is only a sizing hint. HashMap rounds it up and may still resize as
     * entries are added, and lookups are correct either way.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each key is the same string the switch helpers compare against, so getLayoutId and
      // getDataBinder agree. A tag accepted here maps to the resource id whose case expects
      // exactly that tag.
      sKeys.put("layout/blood_activity_authority_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_authority);
      sKeys.put("layout/blood_activity_bluetooth_diagnosis_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_diagnosis);
      sKeys.put("layout/blood_activity_bluetooth_result_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_result);
      sKeys.put("layout/blood_activity_bluetooth_test_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_test);
      sKeys.put("layout/blood_activity_bluetooth_tips_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_bluetooth_tips);
      sKeys.put("layout/blood_activity_chat_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_chat);
      sKeys.put("layout/blood_activity_contact_us_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_contact_us);
      sKeys.put("layout/blood_activity_customer_care_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_customer_care);
      sKeys.put("layout/blood_activity_customer_service_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_customer_service);
      sKeys.put("layout/blood_activity_delete_account_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_delete_account);
      sKeys.put("layout/blood_activity_detail_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_detail);
      sKeys.put("layout/blood_activity_email_verification_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_email_verification);
      sKeys.put("layout/blood_activity_feedback_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_feedback);
      sKeys.put("layout/blood_activity_history_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_history);
      sKeys.put("layout/blood_activity_location_service_tips_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_location_service_tips);
      sKeys.put("layout/blood_activity_location_tips_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_location_tips);
      sKeys.put("layout/blood_activity_login_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_login);
      sKeys.put("layout/blood_activity_login_select_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_login_select);
      sKeys.put("layout/blood_activity_main_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_main);
      sKeys.put("layout/blood_activity_member_info_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_member_info);
      sKeys.put("layout/blood_activity_my_question_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_my_question);
      sKeys.put("layout/blood_activity_notify_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_notify);
      sKeys.put("layout/blood_activity_phone_verification_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_phone_verification);
      sKeys.put("layout/blood_activity_privacy_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_privacy);
      sKeys.put("layout/blood_activity_product_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_product);
      sKeys.put("layout/blood_activity_question_detail_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_question_detail);
      sKeys.put("layout/blood_activity_question_list_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_question_list);
      sKeys.put("layout/blood_activity_question_report_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_question_report);
      // Same redict spelling as in the internal lookup and the switch. All three must match
      // exactly for this layout to resolve both ways.
      sKeys.put("layout/blood_activity_redict_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_redict);
      sKeys.put("layout/blood_activity_reminder_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_reminder);
      sKeys.put("layout/blood_activity_report_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_report);
      sKeys.put("layout/blood_activity_report_setting_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_report_setting);
      sKeys.put("layout/blood_activity_select_area_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_select_area);
      sKeys.put("layout/blood_activity_set_info_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_set_info);
      sKeys.put("layout/blood_activity_splash_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_splash);
      sKeys.put("layout/blood_activity_system_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_system);
      sKeys.put("layout/blood_activity_watch_video_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_activity_watch_video);
      sKeys.put("layout/blood_banner_view_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_banner_view);
      sKeys.put("layout/blood_dialog_code_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_code);
      sKeys.put("layout/blood_dialog_confirm_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_confirm);
      sKeys.put("layout/blood_dialog_date_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_date);
      sKeys.put("layout/blood_dialog_help_tip_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_help_tip);
      sKeys.put("layout/blood_dialog_layout_common_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_layout_common);
      sKeys.put("layout/blood_dialog_measure_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_measure);
      sKeys.put("layout/blood_dialog_picker_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_picker);
      sKeys.put("layout/blood_dialog_score_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_score);
      sKeys.put("layout/blood_dialog_tip_offs_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_dialog_tip_offs);
      sKeys.put("layout/blood_fragment_chart_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_chart);
      // Keeps the underscores of chart_3_day in both the key and the resource name, matching the
      // tag that the first helper checks.
      sKeys.put("layout/blood_fragment_chart_3_day_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_chart_3_day);
      sKeys.put("layout/blood_fragment_measure_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_measure);
      sKeys.put("layout/blood_fragment_mine_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_mine);
      sKeys.put("layout/blood_fragment_tab_layout_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_fragment_tab_layout);
      sKeys.put("layout/blood_item_area_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_item_area);
      sKeys.put("layout/blood_item_question_image_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_item_question_image);
      sKeys.put("layout/blood_item_question_text_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_item_question_text);
      sKeys.put("layout/blood_layout_chart_data_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_chart_data);
      sKeys.put("layout/blood_layout_chat_input_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_chat_input);
      sKeys.put("layout/blood_layout_gender_view_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_gender_view);
      sKeys.put("layout/blood_layout_notify_item_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_layout_notify_item);
      sKeys.put("layout/blood_pdf_head_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_pdf_head);
      // The last of 61 keys. A layout added to the switches but missing here would still bind
      // through getDataBinder, while getLayoutId would return 0 for its tag.
      sKeys.put("layout/blood_phone_code_0", com.garsavel.bloodoxygen.oximeter.R.layout.blood_phone_code);
    }
  }
}
