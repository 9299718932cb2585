/*
 * Connects inflated views to their generated binding classes. getLayoutId turns a view tag such as
 * "layout/item_node_0" into a layout resource id. getDataBinder(View...) uses that id to call the
 * matching binding class's static factory, passing the view and binding component unchanged. Each
 * lookup falls back to a neutral value: 0 for a null or unknown tag, and null for an unknown
 * layout id. The View[] overload returns null for any input.
 */
package android.databinding;

import android.view.View;

import com.calnemex.basedatabinding.databinding.ItemTestBinding;
import com.calnemex.baselist.databinding.TestBinding;
import com.calnemex.basemodule.databinding.ActivityTabVpBinding;
import com.calnemex.basemodule.databinding.DialogBottomLinearBinding;
import com.calnemex.basemodule.databinding.DialogDeveloperModeBinding;
import com.calnemex.basemodule.databinding.DialogDownloadBinding;
import com.calnemex.basemodule.databinding.DialogEditBinding;
import com.calnemex.basemodule.databinding.DialogLoadingBinding;
import com.calnemex.basemodule.databinding.DialogMsgBinding;
import com.calnemex.basemodule.databinding.DialogUpdateVersionBinding;
import com.calnemex.basemodule.databinding.ItemSimpleMenuBinding;
import com.calnemex.basemodule.databinding.LayoutItemBinding;
import com.calnemex.basemodule.databinding.LayoutRecyclerviewBinding;
import com.calnemex.basemodule.databinding.LayoutTempBinding;
import com.calnemex.basemodule.databinding.LayoutToolbarBinding;
import com.calnemex.basemodule.databinding.LayoutToolbarRecyclerviewBinding;
import com.calnemex.basemodule.databinding.LayoutToolbarTransBinding;
import com.calnemex.basemodule.databinding.PopTopMenuBinding;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.ApplyAgencyBinding;
import com.sylenix.vpn.databinding.BuyBinding;
import com.sylenix.vpn.databinding.GuideBinding;
import com.sylenix.vpn.databinding.MainConnBinding;
import com.sylenix.vpn.databinding.MineBinding;
import com.sylenix.vpn.databinding.ItemAppBinding;
import com.sylenix.vpn.databinding.ItemAppFilterBinding;
import com.sylenix.vpn.databinding.ItemAppFilterHeadBinding;
import com.sylenix.vpn.databinding.ItemBenefitBinding;
import com.sylenix.vpn.databinding.ItemBenefitCountdownBinding;
import com.sylenix.vpn.databinding.ItemBenefitGameBinding;
import com.sylenix.vpn.databinding.ItemBuyBarBinding;
import com.sylenix.vpn.databinding.ChargeRecordItemBinding;
import com.sylenix.vpn.databinding.ExchangeCodeItemBinding;
import com.sylenix.vpn.databinding.GoodsItemBinding;
import com.sylenix.vpn.databinding.LanguageItemBinding;
import com.sylenix.vpn.databinding.NodeItemBinding;
import com.sylenix.vpn.databinding.QuestionItemBinding;
import com.sylenix.vpn.databinding.RecommendItemBinding;
import com.sylenix.vpn.databinding.RecommendGoodsItemBinding;
import com.sylenix.vpn.databinding.GoodsFirstItemBinding;
import com.sylenix.vpn.databinding.RecommendHeadBinding;
import com.sylenix.vpn.databinding.ServerListTabBinding;
import com.sylenix.vpn.databinding.SignDayItemBinding;
import com.sylenix.vpn.databinding.LayoutToolbarContainerBinding;
import com.sylenix.vpn.databinding.SettingPwActivityBinding;
import com.sylenix.vpn.databinding.ShareActivityBinding;
import com.sylenix.vpn.databinding.SwitchAccountActivityBinding;
import com.sylenix.vpn.databinding.ActivityTencentWebBinding;
import com.sylenix.vpn.databinding.DialogGuideBinding;
import com.sylenix.vpn.databinding.DialogLogBinding;
import com.sylenix.vpn.databinding.DialogPayWayBinding;
import com.sylenix.vpn.databinding.DialogRedPacketBinding;
import com.sylenix.vpn.databinding.DialogSignBinding;
import com.sylenix.vpn.databinding.DialogUnConnBinding;
import com.sylenix.vpn.databinding.DialogWebMoreBinding;
import com.sylenix.vpn.databinding.FragmentAgencyBackstageBinding;
import com.sylenix.vpn.databinding.FragmentAppFilterBinding;
import com.sylenix.vpn.databinding.AboutUsBinding;
import com.sylenix.vpn.databinding.AccountInfoBinding;
import com.sylenix.vpn.databinding.AgencyCenterBinding;
import com.sylenix.vpn.databinding.BindEmailBinding;
import com.sylenix.vpn.databinding.ExchangeCenterBinding;
import com.sylenix.vpn.databinding.HelpCenterBinding;
import com.sylenix.vpn.databinding.InviteCodeActivityBinding;
import com.sylenix.vpn.databinding.InviteFriendActivityBinding;
import com.sylenix.vpn.databinding.LanguageActivityBinding;
import com.sylenix.vpn.databinding.ActivityLauncherBinding;
import com.sylenix.vpn.databinding.MainActivity2Binding;
import com.sylenix.vpn.databinding.MainActivityBinding;
import com.sylenix.vpn.databinding.QuestionActivityBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Dispatch is by exact layout resource id. For example, an id equal to R.layout.item_node
     * calls NodeItemBinding.bind and returns that object as a ViewDataBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Stays null when no case matches, which is the only way this method reports an unknown
        // layout.
        ViewDataBinding binding = null;
        // Case labels must be constant expressions, so each R.layout field used here must be a
        // compile-time constant. Two equal ids would form a duplicate label and fail to compile,
        // which keeps each id mapped to a single binding.
        switch (layoutId) {
            // Activity layouts come first. Case order does not change the result, because each id
            // can match only one label.
            case R.layout.activity_about_us:
                binding = AboutUsBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_account_info:
                binding = AccountInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_agency_center:
                binding = AgencyCenterBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bind_email:
                binding = BindEmailBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_exchange_center:
                binding = ExchangeCenterBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_help_center:
                binding = HelpCenterBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_invite_code:
                binding = InviteCodeActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_invite_friend:
                binding = InviteFriendActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_language:
                binding = LanguageActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_launcher:
                binding = ActivityLauncherBinding.bind(view, bindingComponent);
                break;
            // activity_main and activity_main2 are separate ids with separate binding classes, so
            // editing one case leaves the other untouched.
            case R.layout.activity_main:
                binding = MainActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_main2:
                binding = MainActivity2Binding.bind(view, bindingComponent);
                break;
            case R.layout.activity_question:
                binding = QuestionActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_setting_pw:
                binding = SettingPwActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_share:
                binding = ShareActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_switch_account:
                binding = SwitchAccountActivityBinding.bind(view, bindingComponent);
                break;
            // This binding class comes from a different package than its neighbours, yet its id is
            // read from the same imported R.layout class.
            case R.layout.activity_tab_vp:
                binding = ActivityTabVpBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_tencent_web:
                // This binding class exposes a factory named after its layout rather than bind. It
                // takes the same two arguments, so the switch treats it like the others.
                binding = ActivityTencentWebBinding.bindActivityTencentWeb(view, bindingComponent);
                break;
            // Dialog layouts. The guide, log, pay way, red packet, sign, un conn and web more
            // dialogs use named bindXxx factories, and the other dialogs use bind.
            case R.layout.dialog_bottom_linear:
                binding = DialogBottomLinearBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_developer_mode:
                binding = DialogDeveloperModeBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_download:
                binding = DialogDownloadBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_edit:
                binding = DialogEditBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_guide:
                binding = DialogGuideBinding.bindDialogGuide(view, bindingComponent);
                break;
            case R.layout.dialog_loading:
                binding = DialogLoadingBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_log:
                binding = DialogLogBinding.bindDialogLog(view, bindingComponent);
                break;
            case R.layout.dialog_msg:
                binding = DialogMsgBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_pay_way:
                binding = DialogPayWayBinding.bindDialogPayWay(view, bindingComponent);
                break;
            case R.layout.dialog_red_packet:
                binding = DialogRedPacketBinding.bindDialogRedPacket(view, bindingComponent);
                break;
            case R.layout.dialog_sign:
                binding = DialogSignBinding.bindDialogSign(view, bindingComponent);
                break;
            case R.layout.dialog_un_conn:
                binding = DialogUnConnBinding.bindDialogUnConn(view, bindingComponent);
                break;
            case R.layout.dialog_update_version:
                binding = DialogUpdateVersionBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_web_more:
                binding = DialogWebMoreBinding.bindDialogWebMore(view, bindingComponent);
                break;
            // Fragment layouts. fragment_agency_backstage is the only one here with a named
            // factory.
            case R.layout.fragment_agency_backstage:
                binding = FragmentAgencyBackstageBinding.bindFragmentAgencyBackstage(view, bindingComponent);
                break;
            case R.layout.fragment_app_filter:
                binding = FragmentAppFilterBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_apply_agency:
                binding = ApplyAgencyBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_buy:
                binding = BuyBinding.bind(view, bindingComponent);
                break;
            // fragment_guide maps to GuideBinding, which is distinct from the DialogGuideBinding
            // used for dialog_guide above.
            case R.layout.fragment_guide:
                binding = GuideBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_main_conn:
                binding = MainConnBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_mine:
                binding = MineBinding.bind(view, bindingComponent);
                break;
            // List item layouts. Every case from here through item_test calls a factory named
            // bind.
            case R.layout.item_app:
                binding = ItemAppBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_app_filter:
                binding = ItemAppFilterBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_app_filter_head:
                binding = ItemAppFilterHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_benefit:
                binding = ItemBenefitBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_benefit_countdown:
                binding = ItemBenefitCountdownBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_benefit_game:
                binding = ItemBenefitGameBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_buy_bar:
                binding = ItemBuyBarBinding.bind(view, bindingComponent);
                break;
            // Binding class names do not always mirror the layout name: item_charge_record maps to
            // ChargeRecordItemBinding, so search by layout id when changing a case.
            case R.layout.item_charge_record:
                binding = ChargeRecordItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_exchange_code:
                binding = ExchangeCodeItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_goods:
                binding = GoodsItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_language:
                binding = LanguageItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_node:
                binding = NodeItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_question:
                binding = QuestionItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_recommend:
                binding = RecommendItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_recommend_goods:
                binding = RecommendGoodsItemBinding.bind(view, bindingComponent);
                break;
            // item_recommend_goods_first maps to GoodsFirstItemBinding, not to a class that starts
            // with Recommend.
            case R.layout.item_recommend_goods_first:
                binding = GoodsFirstItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_recommend_head:
                binding = RecommendHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_server_list_tab:
                binding = ServerListTabBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_sign_day:
                binding = SignDayItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_simple_menu:
                binding = ItemSimpleMenuBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_test:
                binding = ItemTestBinding.bind(view, bindingComponent);
                break;
            // Shared layout and toolbar layouts. layout_toolbar_container's binding is imported
            // from a different package than the other layout_ bindings.
            case R.layout.layout_item:
                binding = LayoutItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_recyclerview:
                binding = LayoutRecyclerviewBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_temp:
                binding = LayoutTempBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_toolbar:
                binding = LayoutToolbarBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_toolbar_container:
                binding = LayoutToolbarContainerBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_toolbar_recyclerview:
                binding = LayoutToolbarRecyclerviewBinding.bind(view, bindingComponent);
                break;
            case R.layout.layout_toolbar_trans:
                binding = LayoutToolbarTransBinding.bind(view, bindingComponent);
                break;
            case R.layout.pop_top_menu:
                binding = PopTopMenuBinding.bind(view, bindingComponent);
                break;
            // Last case. An id outside every label falls out of the switch with binding still
            // null.
            case R.layout.test:
                binding = TestBinding.bind(view, bindingComponent);
                break;
        }
        // The result is returned as the ViewDataBinding supertype. A caller that needs the
        // concrete class must cast, and the cast throws ClassCastException if the id and the
        // expected class disagree.
        return binding;
    }

    /**
     * Overload for several root views. It matches no layout id and returns null for every input,
     * so no layout here is bound from a views array.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        ViewDataBinding binding = null;
        return binding;
    }

    /**
     * Every nonzero id this method returns has a case in getDataBinder(View...), because both
     * switches list the same 69 layouts.
     */
    int getLayoutId(String tag) {
        // 0 is the not-found result.
        int layoutId = 0;
        // A switch on a null String throws NullPointerException, so null has to be screened out
        // before the switch.
        if (tag == null) {
            return 0;
        }
        // A String switch compares by hashCode and then equals, so matching is exact and
        // case-sensitive. "layout/item_node_0" yields R.layout.item_node, while
        // "layout/item_node_1" or "Layout/item_node_0" fall through and return 0.
        switch (tag) {
            // Tags are listed in no particular order, which is harmless because each string
            // appears once. A repeated string label would not compile.
            case "layout/activity_account_info_0":
                layoutId = R.layout.activity_account_info;
                break;
            case "layout/item_sign_day_0":
                layoutId = R.layout.item_sign_day;
                break;
            case "layout/dialog_log_0":
                layoutId = R.layout.dialog_log;
                break;
            case "layout/dialog_msg_0":
                layoutId = R.layout.dialog_msg;
                break;
            case "layout/item_benefit_countdown_0":
                layoutId = R.layout.item_benefit_countdown;
                break;
            case "layout/activity_invite_code_0":
                layoutId = R.layout.activity_invite_code;
                break;
            case "layout/activity_help_center_0":
                layoutId = R.layout.activity_help_center;
                break;
            case "layout/activity_tab_vp_0":
                layoutId = R.layout.activity_tab_vp;
                break;
            case "layout/item_recommend_0":
                layoutId = R.layout.item_recommend;
                break;
            case "layout/item_exchange_code_0":
                layoutId = R.layout.item_exchange_code;
                break;
            case "layout/layout_toolbar_recyclerview_0":
                layoutId = R.layout.layout_toolbar_recyclerview;
                break;
            case "layout/item_node_0":
                layoutId = R.layout.item_node;
                break;
            case "layout/activity_switch_account_0":
                layoutId = R.layout.activity_switch_account;
                break;
            case "layout/item_benefit_game_0":
                layoutId = R.layout.item_benefit_game;
                break;
            case "layout/dialog_red_packet_0":
                layoutId = R.layout.dialog_red_packet;
                break;
            case "layout/item_test_0":
                layoutId = R.layout.item_test;
                break;
            case "layout/item_app_filter_head_0":
                layoutId = R.layout.item_app_filter_head;
                break;
            case "layout/pop_top_menu_0":
                layoutId = R.layout.pop_top_menu;
                break;
            case "layout/fragment_app_filter_0":
                layoutId = R.layout.fragment_app_filter;
                break;
            case "layout/fragment_mine_0":
                layoutId = R.layout.fragment_mine;
                break;
            case "layout/item_language_0":
                layoutId = R.layout.item_language;
                break;
            case "layout/fragment_guide_0":
                layoutId = R.layout.fragment_guide;
                break;
            case "layout/item_buy_bar_0":
                layoutId = R.layout.item_buy_bar;
                break;
            case "layout/fragment_main_conn_0":
                layoutId = R.layout.fragment_main_conn;
                break;
            case "layout/item_app_filter_0":
                layoutId = R.layout.item_app_filter;
                break;
            case "layout/layout_item_0":
                layoutId = R.layout.layout_item;
                break;
            case "layout/activity_agency_center_0":
                layoutId = R.layout.activity_agency_center;
                break;
            case "layout/item_simple_menu_0":
                layoutId = R.layout.item_simple_menu;
                break;
            case "layout/activity_language_0":
                layoutId = R.layout.activity_language;
                break;
            case "layout/item_server_list_tab_0":
                layoutId = R.layout.item_server_list_tab;
                break;
            case "layout/fragment_buy_0":
                layoutId = R.layout.fragment_buy;
                break;
            case "layout/layout_temp_0":
                layoutId = R.layout.layout_temp;
                break;
            case "layout/activity_bind_email_0":
                layoutId = R.layout.activity_bind_email;
                break;
            case "layout/dialog_loading_0":
                layoutId = R.layout.dialog_loading;
                break;
            case "layout/dialog_web_more_0":
                layoutId = R.layout.dialog_web_more;
                break;
            case "layout/item_question_0":
                layoutId = R.layout.item_question;
                break;
            case "layout/activity_setting_pw_0":
                layoutId = R.layout.activity_setting_pw;
                break;
            case "layout/activity_exchange_center_0":
                layoutId = R.layout.activity_exchange_center;
                break;
            case "layout/fragment_agency_backstage_0":
                layoutId = R.layout.fragment_agency_backstage;
                break;
            case "layout/dialog_edit_0":
                layoutId = R.layout.dialog_edit;
                break;
            case "layout/activity_launcher_0":
                layoutId = R.layout.activity_launcher;
                break;
            case "layout/dialog_update_version_0":
                layoutId = R.layout.dialog_update_version;
                break;
            case "layout/item_charge_record_0":
                layoutId = R.layout.item_charge_record;
                break;
            case "layout/activity_question_0":
                layoutId = R.layout.activity_question;
                break;
            case "layout/activity_main2_0":
                layoutId = R.layout.activity_main2;
                break;
            case "layout/dialog_developer_mode_0":
                layoutId = R.layout.dialog_developer_mode;
                break;
            case "layout/item_benefit_0":
                layoutId = R.layout.item_benefit;
                break;
            case "layout/dialog_guide_0":
                layoutId = R.layout.dialog_guide;
                break;
            case "layout/activity_main_0":
                layoutId = R.layout.activity_main;
                break;
            case "layout/item_goods_0":
                layoutId = R.layout.item_goods;
                break;
            case "layout/dialog_sign_0":
                layoutId = R.layout.dialog_sign;
                break;
            // The tag "layout/test_0" maps to R.layout.test, whose binding case in getDataBinder
            // uses TestBinding.
            case "layout/test_0":
                layoutId = R.layout.test;
                break;
            case "layout/activity_invite_friend_0":
                layoutId = R.layout.activity_invite_friend;
                break;
            case "layout/dialog_bottom_linear_0":
                layoutId = R.layout.dialog_bottom_linear;
                break;
            case "layout/dialog_download_0":
                layoutId = R.layout.dialog_download;
                break;
            case "layout/item_recommend_goods_0":
                layoutId = R.layout.item_recommend_goods;
                break;
            case "layout/activity_about_us_0":
                layoutId = R.layout.activity_about_us;
                break;
            case "layout/item_recommend_head_0":
                layoutId = R.layout.item_recommend_head;
                break;
            case "layout/layout_toolbar_trans_0":
                layoutId = R.layout.layout_toolbar_trans;
                break;
            case "layout/item_app_0":
                layoutId = R.layout.item_app;
                break;
            case "layout/dialog_un_conn_0":
                layoutId = R.layout.dialog_un_conn;
                break;
            case "layout/fragment_apply_agency_0":
                layoutId = R.layout.fragment_apply_agency;
                break;
            case "layout/layout_recyclerview_0":
                layoutId = R.layout.layout_recyclerview;
                break;
            case "layout/activity_share_0":
                layoutId = R.layout.activity_share;
                break;
            case "layout/layout_toolbar_container_0":
                layoutId = R.layout.layout_toolbar_container;
                break;
            case "layout/item_recommend_goods_first_0":
                layoutId = R.layout.item_recommend_goods_first;
                break;
            case "layout/layout_toolbar_0":
                layoutId = R.layout.layout_toolbar;
                break;
            case "layout/activity_tencent_web_0":
                layoutId = R.layout.activity_tencent_web;
                break;
            // Last tag. Any string not listed leaves layoutId at 0.
            case "layout/dialog_pay_way_0":
                layoutId = R.layout.dialog_pay_way;
                break;
        }
        // Returns either 0 or one of the 69 R.layout ids listed above.
        return layoutId;
    }
}
