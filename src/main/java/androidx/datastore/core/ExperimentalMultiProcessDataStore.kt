/*
 * Declares an opt-in marker for functions, so callers must explicitly accept the experimental
 * multi-process DataStore API.
 */
package androidx.datastore.core

import kotlin.RequiresOptIn

@RequiresOptIn
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
public annotation class ExperimentalMultiProcessDataStore
