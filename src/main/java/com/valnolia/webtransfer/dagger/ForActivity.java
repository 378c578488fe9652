package com.valnolia.webtransfer.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A qualifier for Activity context.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ForActivity {
}
