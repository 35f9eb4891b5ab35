package com.soltanex.fruitshooter;

public final class R$style {
    public static final int PopupAnimation=0x7f080002;
    public static final int back_button_normal=0x7f080004;
    public static final int dialog=0x7f080003;
    public static final int mytheme=0x7f080000;
    public static final int transparent=0x7f080001;
}
