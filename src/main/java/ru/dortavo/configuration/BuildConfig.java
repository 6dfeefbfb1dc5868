package ru.dortavo.configuration;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "ru.dortavo.configuration";
    public static final String BUILD_TYPE = "release";
}
