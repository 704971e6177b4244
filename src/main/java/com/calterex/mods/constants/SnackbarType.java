package com.calterex.mods.constants;

public enum SnackbarType {
    ERROR,SUCCESS
}
