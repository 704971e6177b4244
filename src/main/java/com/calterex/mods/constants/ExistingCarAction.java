package com.calterex.mods.constants;

public enum ExistingCarAction {
    REMOVE, INCREASE_BOOST, UPGRADE
}
