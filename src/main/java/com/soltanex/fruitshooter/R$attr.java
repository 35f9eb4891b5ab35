package com.soltanex.fruitshooter;

public final class R$attr {
}
