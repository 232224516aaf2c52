package com.valmevex.baofengtrade.appbase;

public final class BuildConfig {
}
