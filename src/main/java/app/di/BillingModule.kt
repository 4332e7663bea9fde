/*
 * Wires the billing, gold subscription and remote logging types into the singleton component. It
 * also builds the singleton Retrofit client that GoldRepositoryImpl uses for backend calls. The
 * interface bindings are plain aliases; the Retrofit client is the only scoped object provided
 * here.
 */
package app.di

import app.billing.BillingLifecycle
import app.gold.GetOneTimeGoldUserTypeUseCase
import app.gold.GetOneTimeGoldUserTypeUseCaseImpl
import app.gold.GetRealTimeGoldUserTypeFlowUseCaseImpl
import app.gold.GetRealTimeGoldUserTypeUseCaseImpl
import app.gold.GoldUserTypeFlowUseCase
import app.gold.GoldUserTypeLiveDataUseCase
import app.gold.MapProductDetailsToSubsProductListUseCase
import app.gold.MapProductDetailsToSubsProductListUseCaseImpl
import app.logging2.Logger
import app.repository.GoldRepository
import app.repository.GoldRepositoryImpl
import co.meldelia.mojitto.billing.BillingLifecycleImpl
import co.meldelia.mojitto.data.network.model.BackendJsonAdapter
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import logger.LogRepositoryImpl
import purchase.PurchaseRepository
import purchase.PurchaseRepositoryImpl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class BillingModule {

    /**
     * This is an unscoped alias, so whether all users share one billing session is decided by
     * BillingLifecycleImpl's own scope.
     */
    @Binds
    abstract fun bindBillingLifecycle(impl: BillingLifecycleImpl): BillingLifecycle

    @Binds
    abstract fun bindPurchaseRepository(impl: PurchaseRepositoryImpl): PurchaseRepository

    @Binds
    abstract fun bindGoldRepository(impl: GoldRepositoryImpl): GoldRepository

    @Binds
    abstract fun bindMapProductDetailsToSubsProductList(
        impl: MapProductDetailsToSubsProductListUseCaseImpl
    ): MapProductDetailsToSubsProductListUseCase

    @Binds
    abstract fun bindGoldUserTypeLiveData(impl: GetRealTimeGoldUserTypeUseCaseImpl): GoldUserTypeLiveDataUseCase

    @Binds
    abstract fun bindGoldUserTypeFlow(impl: GetRealTimeGoldUserTypeFlowUseCaseImpl): GoldUserTypeFlowUseCase

    @Binds
    abstract fun bindOneTimeGoldUserType(impl: GetOneTimeGoldUserTypeUseCaseImpl): GetOneTimeGoldUserTypeUseCase

    /**
     * Anything injected as Logger receives a LogRepositoryImpl.
     */
    @Binds
    abstract fun bindRemoteLogger(impl: LogRepositoryImpl): Logger

    companion object {
        /**
         * The system property that holds the backend's base URL (ending in "/"). Unset, the backend
         * host is one that never resolves, so every call fails.
         */
        const val API_BASE_URL_PROPERTY = "mojitto.api.url"

        @Singleton
        @Provides
        fun provideRetrofit(moshi: Moshi): Retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(API_BASE_URL_PROPERTY, "https://api.invalid/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi.newBuilder().add(BackendJsonAdapter).build()))
            .build()
    }
}
