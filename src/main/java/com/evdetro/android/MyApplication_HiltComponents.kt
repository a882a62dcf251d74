package com.evdetro.android

import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * Written by hand in place of what Hilt's annotation processor would generate: the component
 * types that DaggerMyApplication_HiltComponents_SingletonC implements, each with the Hilt entry
 * points (hilt-android 2.48.1) that Hilt's managers look up on it. The app has no Hilt fragments,
 * views or services, so their components and builders carry nothing.
 */
class MyApplication_HiltComponents private constructor() {

    abstract class SingletonC : SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        /** Members injection of MyApplication, which has no injected fields. */
        abstract fun inject()
    }

    abstract class ActivityRetainedC : ActivityRetainedComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        interface Builder : ActivityRetainedComponentBuilder
    }

    abstract class ActivityC : ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
        /** Members injection of MainActivity, which has no injected fields. */
        abstract fun inject()

        interface Builder : ActivityComponentBuilder
    }

    abstract class ViewModelC : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        interface Builder : ViewModelComponentBuilder
    }

    abstract class FragmentC : FragmentComponent, GeneratedComponent {
        interface Builder
    }

    abstract class ViewC : ViewComponent, GeneratedComponent {
        interface Builder
    }

    abstract class ViewWithFragmentC : ViewWithFragmentComponent, GeneratedComponent {
        interface Builder
    }

    abstract class ServiceC : ServiceComponent, GeneratedComponent {
        interface Builder
    }
}
