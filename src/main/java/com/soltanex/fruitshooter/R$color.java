package com.soltanex.fruitshooter;

public final class R$color {
    public static final int back_button_focus=0x7f050011;
    public static final int back_button_normal=0x7f05000f;
    public static final int back_button_shadow_focus=0x7f050012;
    public static final int back_button_shadow_normal=0x7f050010;
    public static final int dialog_transparent_background=0x7f050001;
    public static final int green=0x7f050002;
    public static final int input_edit_content=0x7f050006;
    public static final int input_edit_hint=0x7f050005;
    public static final int input_hint=0x7f050004;
    public static final int input_title=0x7f050003;
    public static final int query_list_even_bg=0x7f050009;
    public static final int query_list_item_1=0x7f05000b;
    public static final int query_list_item_2=0x7f05000c;
    public static final int query_list_item_3=0x7f05000d;
    public static final int query_list_item_4=0x7f05000e;
    public static final int query_list_odd_bg=0x7f05000a;
    public static final int tab_font=0x7f050008;
    public static final int transparent_background=0x7f050000;
    public static final int user_hint=0x7f050007;
}
