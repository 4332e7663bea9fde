/*
 * Qualifiers that tell apart injected CoroutineDispatcher bindings. BINARY retention keeps them in
 * class files without runtime reflection.
 */
package app.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainThreadDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BackgroundThreadDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ImmediateMainDispatcher
