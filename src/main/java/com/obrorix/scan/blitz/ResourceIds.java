package com.obrorix.scan.blitz;

/** The resource ids that the view bindings use, pointing at R. */
public final class ResourceIds {
    private ResourceIds() {}

    public static final class ViewIds {
        public static final int back_iv = R.id.back_iv;
        public static final int card_ll = R.id.card_ll;
        public static final int code_iv = R.id.code_iv;
        public static final int download_ll = R.id.download_ll;
        public static final int empty_tv = R.id.empty_tv;
        public static final int enter_et = R.id.enter_et;
        public static final int enter_tv = R.id.enter_tv;
        public static final int generate_tv = R.id.generate_tv;
        public static final int history_rcv = R.id.history_rcv;
        public static final int image_iv = R.id.image_iv;
        public static final int line_iv = R.id.line_iv;
        public static final int loading = R.id.loading;
        public static final int logo = R.id.logo;
        public static final int main_tv = R.id.main_tv;
        public static final int name = R.id.name;
        public static final int rack_page = R.id.rack_page;
        public static final int rack_tab = R.id.rack_tab;
        public static final int rect_iv = R.id.rect_iv;
        public static final int result_tv = R.id.result_tv;
        public static final int scan_pv = R.id.scan_pv;
        public static final int share_ll = R.id.share_ll;
        public static final int show_iv = R.id.show_iv;
        public static final int show_time_tv = R.id.show_time_tv;
        public static final int show_tv = R.id.show_tv;
        public static final int text_ll = R.id.text_ll;
        public static final int tips_tv = R.id.tips_tv;
        public static final int title_tv = R.id.title_tv;
        public static final int url_ll = R.id.url_ll;
    }

    public static final class LayoutIds {
        public static final int code_result = R.layout.code_result;
        public static final int confirmDialog = R.layout.confirm_dialog;
        public static final int generate = R.layout.generate;
        public static final int history = R.layout.history;
        public static final int iconText = R.layout.icon_text;
        public static final int mxItem = R.layout.mx_item;
        public static final int rack_pager = R.layout.rack_pager;
        public static final int scan = R.layout.scan;
        public static final int show_detail = R.layout.show_detail;
        public static final int splash = R.layout.splash;
    }

    /** View ids, under the names that the newer bindings use. */
    public static final class DrawableIds {
        public static final int deleteIv = R.id.delete_iv;
        public static final int icon = R.id.icon;
        public static final int noTv = R.id.no_tv;
        public static final int showIv = R.id.show_iv;
        public static final int showTimeTv = R.id.show_time_tv;
        public static final int showTv = R.id.show_tv;
        public static final int text = R.id.text;
        public static final int titleTv = R.id.title_tv;
        public static final int yesTv = R.id.yes_tv;
    }
}
