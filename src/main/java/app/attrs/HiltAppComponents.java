/*
 * Builds the app's dependency graph as nested components: one singleton component made through
 * Builder, retained components made from it, and activity, fragment and view model components made
 * from those. Each child keeps references to its parents and reads their provider fields directly,
 * so a binding memoized in a parent is shared by every child built beneath it. Bindings are
 * created on demand by a SwitchingProvider in each scope, keyed by an integer id. Providers
 * wrapped in DoubleCheck build once per owning component; the rest build anew on each get().
 * Activities, fragments, widgets, a receiver and the application get fields filled through the
 * inject methods, and view models are reached through the class-name map in
 * ViewModelComponentImpl.
 */
package app.attrs;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.backup.CreateBackupFileUseCaseImpl;
import app.backup.ExtractBackupFileUseCaseImpl;
import base.BaseActivityInjector;
import base.BaseBottomSheetInjector;
import app.fragments.BaseDialogFragment;
import base.BaseDialogFragmentInjector;
import base.BaseFragmentInjector;
import billing.BillingLifecycle;
import calendar.CalendarDialog;
import app.calendar.CalendarViewModelKeyProvider;
import cocktail.CocktailViewModelKeyProvider;
import collection.CocktailCollectionViewModelKeyProvider;
import app.firebase.RemoteConfig;
import devsetting.DeveloperSettingFragmentInjector;
import devsetting.DeveloperSettingViewModelKeyProvider;
import di.AppContextFactory;
import di.AppModule;
import di.ApplicationScopeDispatcherFactory;
import di.ConvertersFactory;
import di.CoroutineScopeFactory;
import di.DailyTorneRenDaoFactory;
import di.DatabaseFactory;
import di.DebugPrefsFactory;
import di.DefaultDispatcherFactory;
import di.IoDispatcherFactory;
import di.JsonParserFactory;
import di.MainDispatcherFactory;
import di.PurchaseDaoFactory;
import di.RemoteConfigFactory;
import di.TorneRenRepositoryFactory;
import di.StoryRepositoryFactory;
import di.StringListAdapterFactory;
import di.UserSettingsFactory;
import backup.BackupAndMetaDataFileUseCaseImpl;
import backup.BackupFolderIdResolver;
import backup.ClearBackupFolderUseCaseImpl;
import backup.DownloadFileUseCaseImpl;
import backup.DriveMetaDataReader;
import backup.UploadFileUseCaseImpl;
import backup.UploadFileWithProgressUseCaseImpl;
import filebackup.FileBackupInjector;
import filebackup.FileBackupRestoreViewModelKeyProvider;
import app.gold.GetOneTimeGoldUserTypeUseCaseImpl;
import gold.GetRealTimeGoldUserTypeFlowUseCase;
import app.gold.GetRealTimeGoldUserTypeFlowUseCaseImpl;
import app.gold.GetRealTimeGoldUserTypeLiveDataUseCaseImpl;
import gold.GoldViewModelKeyProvider;
import app.gold.MapProductDetailsToSubsProductListUseCase;
import app.gold.MapProductDetailsToSubsProductListUseCaseImpl;
import googlebackup.GoogleBackupInjector;
import googlebackup.GoogleBackupRestoreViewModelKeyProvider;
import info.InfoBottomSheet;
import app.logger.RemoteLogger;
import logging.LoggerProvider;
import main.MainBottomSheet;
import app.main.repository.MainRepository;
import main.MainViewModelKeyProvider;
import more.MoreBottomSheet;
import more.MoreViewModelKeyProvider;
import network.ApiClientFactory;
import network.LogClientFactory;
import option.OptionBottomSheet;
import app.prefs2.DebugPrefs;
import app.prefs2.UserSettings;
import purchase.PurchaseRepository;
import purchase.PurchaseRepositoryImpl;
import receiver.ReceiverInjector;
import remote.PurchaseRemoteSourceImpl;
import report.ReportViewModelKeyProvider;
import repository.PrefsRepository;
import settings.PrefsRepositoryModule;
import settings.PrefsRepositoryProvider;
import torneren.TorneRenBottomSheet;
import torneren.TorneRenDialog;
import torneren.TorneRenPageFragment;
import torneren.TorneRenRepository;
import torneren.TorneRenStepFragment;
import torneren.TorneRenViewModelKeyProvider;
import storage.PurchaseStoreImpl;
import app.story.StoryRepository;
import app.story.StoryViewModelKeyProvider;
import widget.CalendarWidgetInjector;
import widget.TodayWidgetInjector;
import widget.WidgetFactory;

import co.meldelia.mojitto.MojittoApp;
import co.meldelia.mojitto.SplashActivity;
import co.meldelia.mojitto.billing.BillingLifecycleImpl;
import co.meldelia.mojitto.common.db.Converters;
import co.meldelia.mojitto.common.db.DailyTorneRenDao;
import co.meldelia.mojitto.common.db.MojittoDatabase;
import co.meldelia.mojitto.common.db.PurchaseDao;
import co.meldelia.mojitto.push.DailyAlarmReceiver;
import co.meldelia.mojitto.ui.calendar.CalendarFragment;
import co.meldelia.mojitto.ui.calendar.CalendarPageFragment;
import co.meldelia.mojitto.ui.calendar.CalendarViewModel;
import co.meldelia.mojitto.ui.cocktail.CocktailFragment;
import co.meldelia.mojitto.ui.cocktail.CocktailPageFragment;
import co.meldelia.mojitto.ui.cocktail.CocktailViewModel;
import co.meldelia.mojitto.ui.devSetting.DeveloperSettingActivity;
import co.meldelia.mojitto.ui.devSetting.DeveloperSettingFragment;
import co.meldelia.mojitto.ui.devSetting.DeveloperSettingViewModel;
import co.meldelia.mojitto.ui.gold.GoldActivity;
import co.meldelia.mojitto.ui.gold.GoldViewModel;
import co.meldelia.mojitto.ui.gold.ingredients.IngredientsDetailActivity;
import co.meldelia.mojitto.ui.main.MainActivity;
import co.meldelia.mojitto.ui.main.MainViewModel;
import co.meldelia.mojitto.ui.more.AboutMojittoActivity;
import co.meldelia.mojitto.ui.more.ChangeNicknameActivity;
import co.meldelia.mojitto.ui.more.MoreFragment;
import co.meldelia.mojitto.ui.more.MoreViewModel;
import co.meldelia.mojitto.ui.more.data.file.FileBackupRestoreActivity;
import co.meldelia.mojitto.ui.more.data.file.FileBackupRestoreViewModel;
import co.meldelia.mojitto.ui.more.data.google.GoogleBackupRestoreActivity;
import co.meldelia.mojitto.ui.more.data.google.GoogleBackupRestoreViewModel;
import co.meldelia.mojitto.ui.report.ReportFragment;
import co.meldelia.mojitto.ui.report.ReportPageFragment;
import co.meldelia.mojitto.ui.report.ReportViewModel;
import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailCollectionActivity;
import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailCollectionViewModel;
import co.meldelia.mojitto.ui.report.cocktail.collection.CocktailInfoDialog;
import co.meldelia.mojitto.ui.screenLock.ScreenLockActivity;
import co.meldelia.mojitto.ui.torneren.TorneRenActivity;
import co.meldelia.mojitto.ui.torneren.TorneRenViewModel;
import co.meldelia.mojitto.ui.torneren.result.ResultBottomSheet;
import co.meldelia.mojitto.ui.torneren.result.ResultMenuBottomSheet;
import co.meldelia.mojitto.ui.torneren.result.ResultPageFragment;
import co.meldelia.mojitto.ui.torneren.result.ResultSummaryFragment;
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultActivity;
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewModel;
import co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewModelKeyProvider;
import co.meldelia.mojitto.ui.story.ImageViewerActivity;
import co.meldelia.mojitto.ui.story.StoryActivity;
import co.meldelia.mojitto.ui.story.StoryViewModel;
import co.meldelia.mojitto.ui.tutorial.TutorialActivity;
import co.meldelia.mojitto.ui.tutorial.TutorialFragment;
import co.meldelia.mojitto.widget.CalendarWidget;
import co.meldelia.mojitto.widget.TodayWidget;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import app.attrs.ActivityComponentBuilder;
import app.attrs.ActivityRetainedComponentBuilder;
import app.attrs.FragmentComponentBuilder;
import app.attrs.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds no state of its own. The only static entry is builder(), and each nested class is public
 * and static, so the graph can be assembled from outside this class.
 */
public final class HiltAppComponents {
  /**
   * Returns a fresh Builder on every call and caches nothing. Building from two builders gives two
   * independent singleton components, each with its own set of memoized providers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules. Only applicationContextModule has a setter; the other two can be
   * assigned through their public fields before build(), or are defaulted there.
   */
  public static final class Builder {
    /**
     * Stays null unless assigned directly; build() then puts a new AppModule in its place.
     */
    public AppModule appModule;
    public ApplicationContextModule applicationContextModule;
    public PrefsRepositoryModule prefsRepositoryModule;

    public Builder() {}

    /**
     * checkNotNull throws NullPointerException at once, so a null module is reported at this call
     * rather than later inside build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Defaults appModule and prefsRepositoryModule when they are null, but gives
     * applicationContextModule no default. The builder keeps its fields after building, so a
     * second build() call makes a second component that shares the same module objects.
     */
    public AppSingletonComponent build() {
      if (appModule == null) {
        appModule = new AppModule();
      }
      // checkBuilderRequirement throws IllegalStateException when the context module was never
      // set, before any component is made. Every binding below that needs a Context reads it from
      // this module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (prefsRepositoryModule == null) {
        prefsRepositoryModule = new PrefsRepositoryModule();
      }
      return new SingletonComponentImpl(appModule, applicationContextModule, prefsRepositoryModule);
    }
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  public static final class SingletonComponentImpl extends AppSingletonComponent {
    /**
     * Every provider field is assigned in initialize() and read only inside
     * SwitchingProvider.get(). So no field may be read before the constructor has returned.
     */
    public Provider<DailyTorneRenDao> dailyTorneRenDaoProvider;
    /**
     * Memoized: one parser instance feeds the string list adapter, the converters, the remote
     * config, the backup use cases, the drive metadata reader and the developer setting fragment.
     */
    public Provider<g9.v_2> jsonParserProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() builds a new adapter. UserSettings receives it
     * through DoubleCheck.lazy, which builds at most one adapter for that UserSettings.
     */
    public Provider<g9.h_2<List<String>>> stringListAdapterProvider;
    public Provider<UserSettings> userSettingsProvider;
    public Provider<DebugPrefs> debugPrefsProvider;
    public Provider<RemoteConfig> remoteConfigProvider;
    public Provider<PurchaseStoreImpl> purchaseStoreImplProvider;
    public Provider<CoroutineScope> coroutineScopeProvider;
    public Provider<Converters> convertersProvider;
    public Provider<MojittoDatabase> mojittoDatabaseProvider;
    public Provider<PurchaseDao> purchaseDaoProvider;
    /**
     * Holds the raw SwitchingProvider for id 8, without memoization. Only
     * purchaseRepositoryProvider caches, so calling get() on this field would build a second
     * repository.
     */
    public Provider<PurchaseRepositoryImpl> purchaseRepositoryImplProvider;
    public Provider<PurchaseRepository> purchaseRepositoryProvider;
    /**
     * Unmemoized like purchaseRepositoryImplProvider. The memoized copy is the interface-typed
     * field on the next line.
     */
    public Provider<MapProductDetailsToSubsProductListUseCaseImpl> mapProductDetailsToSubsProductListUseCaseImplProvider;
    public Provider<MapProductDetailsToSubsProductListUseCase> mapProductDetailsToSubsProductListUseCaseProvider;
    /**
     * Shares its declared type with logClientProvider. The two are told apart only by field, which
     * SwitchingProvider serves with ids 14 and 17.
     */
    public Provider<xf.u_2> apiClientProvider;
    public Provider<PurchaseRemoteSourceImpl> purchaseRemoteSourceImplProvider;
    /**
     * Unmemoized raw provider for id 6. BillingLifecycle consumers read billingLifecycleProvider,
     * which caches one instance.
     */
    public Provider<BillingLifecycleImpl> billingLifecycleImplProvider;
    public Provider<BillingLifecycle> billingLifecycleProvider;
    /**
     * Unmemoized raw provider for id 15. The application receives a Lazy over the memoized
     * interface field instead.
     */
    public Provider<GetRealTimeGoldUserTypeFlowUseCaseImpl> getRealTimeGoldUserTypeFlowUseCaseImplProvider;
    public Provider<GetRealTimeGoldUserTypeFlowUseCase> getRealTimeGoldUserTypeFlowUseCaseProvider;
    public Provider<xf.u_2> logClientProvider;
    public Provider<RemoteLogger> remoteLoggerProvider;
    /**
     * Self-reference passed to each SwitchingProvider, so every case reaches its sibling providers
     * through this one field.
     */
    public final SingletonComponentImpl singletonComponentImpl = this;
    /**
     * Kept so the context binding can be read long after construction. The constructor assigns it
     * before initialize() runs.
     */
    public final ApplicationContextModule applicationContextModule;
    public final PrefsRepositoryModule prefsRepositoryModule;
    public final AppModule appModule;

    /**
     * Stores the modules and then runs initialize(). No binding is built here, because each
     * provider created in initialize() defers construction to its first get().
     */
    public SingletonComponentImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        PrefsRepositoryModule prefsRepositoryModuleParam) {
      applicationContextModule = applicationContextModuleParam;
      prefsRepositoryModule = prefsRepositoryModuleParam;
      appModule = appModuleParam;
      initialize(appModuleParam, applicationContextModuleParam, prefsRepositoryModuleParam);
    }

    /**
     * Builds a new use case on every call, even though getRealTimeGoldUserTypeFlowUseCaseProvider
     * memoizes one. The view models call this method and so each get their own instance, while the
     * application gets the memoized one through a Lazy. All instances read the same singleton
     * DebugPrefs and PurchaseDao.
     */
    public final GetRealTimeGoldUserTypeFlowUseCaseImpl getRealTimeGoldUserTypeFlowUseCaseImpl() {
      return new GetRealTimeGoldUserTypeFlowUseCaseImpl(debugPrefsProvider.get(), purchaseDaoProvider.get());
    }

    // Interface bindings wrap their implementation provider through a raw cast.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void initialize(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        PrefsRepositoryModule prefsRepositoryModuleParam) {
      // The order of assignment here does not affect correctness. SwitchingProvider reads sibling
      // fields only inside get(), and nothing calls get() until initialize() has returned. Ids are
      // switch keys in SwitchingProvider.get(), not positions.
      jsonParserProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 1));
      // This is the only singleton binding in this method left without DoubleCheck.
      stringListAdapterProvider = new SwitchingProvider<>(singletonComponentImpl, 3);
      userSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 2));
      debugPrefsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 4));
      remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 0));
      purchaseStoreImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 5));
      coroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 7));
      convertersProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 11));
      mojittoDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 10));
      purchaseDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 9));
      // The assignment inside the cast stores the plain provider in purchaseRepositoryImplProvider
      // and passes that same object to DoubleCheck. Both fields therefore wrap one id-8
      // SwitchingProvider, but only the outer field caches.
      purchaseRepositoryProvider = DoubleCheck.provider((Provider) (purchaseRepositoryImplProvider = new SwitchingProvider<>(singletonComponentImpl, 8)));
      mapProductDetailsToSubsProductListUseCaseProvider = DoubleCheck.provider((Provider) (mapProductDetailsToSubsProductListUseCaseImplProvider = new SwitchingProvider<>(singletonComponentImpl, 12)));
      apiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 14));
      purchaseRemoteSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 13));
      // Example: the first billingLifecycleProvider.get() runs case 6. That case resolves the
      // coroutine scope (7), user settings (2), the purchase repository (8, which needs 9, 10, 11
      // and 1), the mapping use case (12) and the remote source (13, which needs 14 and 5). Each
      // of those is then cached for later requests.
      billingLifecycleProvider = DoubleCheck.provider((Provider) (billingLifecycleImplProvider = new SwitchingProvider<>(singletonComponentImpl, 6)));
      getRealTimeGoldUserTypeFlowUseCaseProvider = DoubleCheck.provider((Provider) (getRealTimeGoldUserTypeFlowUseCaseImplProvider = new SwitchingProvider<>(singletonComponentImpl, 15)));
      logClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 17));
      remoteLoggerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 16));
      // DailyTorneRenDao and PurchaseDao both come from the one memoized database of id 10, so
      // they share a single database instance.
      dailyTorneRenDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, 18));
    }

    /**
     * Gives the widget a fresh WidgetFactory and the shared UserSettings, then returns the same
     * widget.
     */
    public final CalendarWidget injectCalendarWidgetMembers(CalendarWidget widget) {
      CalendarWidgetInjector.injectWidgetFactory(widget, widgetFactory());
      CalendarWidgetInjector.injectUserSettings(widget, userSettingsProvider.get());
      return widget;
    }

    /**
     * The receiver gets only the shared UserSettings.
     */
    public final DailyAlarmReceiver injectDailyAlarmReceiverMembers(DailyAlarmReceiver receiver) {
      ReceiverInjector.injectUserSettings(receiver, userSettingsProvider.get());
      return receiver;
    }

    /**
     * Fills the application with singleton instances. The gold user type use case alone is passed
     * as a Lazy over the memoized provider, so it is built on the first Lazy.get() and not here;
     * later gets on that Lazy return the same instance.
     */
    public final MojittoApp injectMojittoAppMembers(MojittoApp app) {
      MojittoAppInjector.injectRemoteConfig(app, remoteConfigProvider.get());
      MojittoAppInjector.injectUserSettings(app, userSettingsProvider.get());
      MojittoAppInjector.injectPurchaseStore(app, purchaseStoreImplProvider.get());
      MojittoAppInjector.injectDebugPrefs(app, debugPrefsProvider.get());
      // If nothing has requested billing yet, this line builds the whole purchase chain traced at
      // billingLifecycleProvider in initialize().
      MojittoAppInjector.injectBillingLifecycle(app, billingLifecycleProvider.get());
      MojittoAppInjector.injectGetRealTimeGoldUserTypeFlowUseCase(app, DoubleCheck.lazy(getRealTimeGoldUserTypeFlowUseCaseProvider));
      // This is the same RemoteLogger instance that loggerProvider() returns.
      MojittoAppInjector.injectRemoteLogger(app, remoteLoggerProvider.get());
      return app;
    }

    /**
     * Same wiring as the calendar widget: a new WidgetFactory for each injection, and the shared
     * UserSettings.
     */
    public final TodayWidget injectTodayWidgetMembers(TodayWidget widget) {
      TodayWidgetInjector.injectWidgetFactory(widget, widgetFactory());
      TodayWidgetInjector.injectUserSettings(widget, userSettingsProvider.get());
      return widget;
    }

    /**
     * Not memoized: each call passes the module's application context through AppContextFactory
     * again. In this class only GoogleBackupRestoreViewModel uses it. Other bindings take the
     * context straight from ApplicationContextModule.
     */
    public final Context context() {
      return AppContextFactory.provide(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    public final WidgetFactory widgetFactory() {
      // Each call creates a new WidgetFactory; only the DailyTorneRenDao inside it is shared.
      return new WidgetFactory(dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
    }

    @Override
    public LoggerProvider loggerProvider() {
      // RemoteLogger is returned as the LoggerProvider, so the logger exposed here and the one
      // injected into the application are one object.
      return remoteLoggerProvider.get();
    }

    /**
     * The interface entry points here forward to the inject...Members methods and discard the
     * argument those methods return.
     */
    @Override
    public void injectTodayWidget(TodayWidget widget) {
      injectTodayWidgetMembers(widget);
    }

    @Override
    public PrefsRepository prefsRepository() {
      // Builds a new PrefsRepository on every call around the shared UserSettings. A caller that
      // needs one stable instance has to keep it.
      return PrefsRepositoryProvider.provide(prefsRepositoryModule, userSettingsProvider.get());
    }

    @Override
    public void injectMojittoApp(MojittoApp app) {
      injectMojittoAppMembers(app);
    }

    @Override
    public void injectDailyAlarmReceiver(DailyAlarmReceiver receiver) {
      injectDailyAlarmReceiverMembers(receiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no binding contributes a value to this flag.
      return ImmutableSet.of();
    }

    @Override
    public void injectCalendarWidget(CalendarWidget widget) {
      injectCalendarWidgetMembers(widget);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder, and each build() from it makes a separate retained
      // component with its own repositories and lifecycle. The singleton is shared by all of them.
      return new ActivityRetainedComponentBuilderImpl(singletonComponentImpl);
    }

    // Creates the singleton binding selected by id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Back-reference used at get() time to read sibling providers and the context module, which
       * lets one class serve every id.
       */
      public final SingletonComponentImpl singletonComponentImpl;
      /**
       * Valid ids are 0 through 18. Any other value reaches the default branch.
       */
      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
      }

      /**
       * The casts are unchecked. The caller's T matches the object created only because
       * initialize() gives each id to the field of the matching type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            // Remote config takes the parser, user settings and debug prefs. All three are
            // memoized, so it shares them with every other consumer.
            return (T) RemoteConfigFactory.provide(singletonComponentImpl.jsonParserProvider.get(), singletonComponentImpl.userSettingsProvider.get(), singletonComponentImpl.debugPrefsProvider.get());
          case 1:
            return (T) JsonParserFactory.provide();
          case 2:
            // UserSettings gets the string list adapter through DoubleCheck.lazy. The adapter is
            // built only when UserSettings first calls get on that Lazy, and then only once.
            return (T) UserSettingsFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), DoubleCheck.lazy(singletonComponentImpl.stringListAdapterProvider));
          case 3:
            return (T) StringListAdapterFactory.provide(singletonComponentImpl.jsonParserProvider.get());
          case 4:
            // Debug prefs need only the application context, so resolving them never pulls in
            // other bindings.
            return (T) DebugPrefsFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
          case 5:
            // The purchase store takes the shared UserSettings. Both network clients, ids 14 and
            // 17, are built from this one store.
            return (T) new PurchaseStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), singletonComponentImpl.userSettingsProvider.get());
          case 6:
            // Takes the memoized interface-typed providers for the repository and the mapping use
            // case, so billing and GoldViewModel hold the same PurchaseRepository.
            return (T) new BillingLifecycleImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), singletonComponentImpl.coroutineScopeProvider.get(), IoDispatcherFactory.provide(),
                singletonComponentImpl.userSettingsProvider.get(), singletonComponentImpl.purchaseRepositoryProvider.get(), singletonComponentImpl.mapProductDetailsToSubsProductListUseCaseProvider.get(),
                singletonComponentImpl.purchaseRemoteSourceImplProvider.get());
          case 7:
            // The scope's dispatcher comes from ApplicationScopeDispatcherFactory, apart from the
            // Io, Main and Default dispatchers used elsewhere. Billing (6) and the remote logger
            // (16) share this one scope.
            return (T) CoroutineScopeFactory.provide(ApplicationScopeDispatcherFactory.provide());
          case 8:
            // The repository wraps the shared PurchaseDao, which the gold user type use cases also
            // read.
            return (T) new PurchaseRepositoryImpl(singletonComponentImpl.purchaseDaoProvider.get(), IoDispatcherFactory.provide());
          case 9:
            return (T) PurchaseDaoFactory.provide(singletonComponentImpl.mojittoDatabaseProvider.get());
          case 10:
            // Converters are built before the database on first request, because id 10 resolves id
            // 11 inside its own get(). The converters in turn need the parser, id 1.
            return (T) DatabaseFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), singletonComponentImpl.convertersProvider.get());
          case 11:
            return (T) ConvertersFactory.provide(singletonComponentImpl.jsonParserProvider.get());
          case 12:
            // The mapping use case takes the main dispatcher and no other binding.
            return (T) new MapProductDetailsToSubsProductListUseCaseImpl(MainDispatcherFactory.provide());
          case 13:
            return (T) new PurchaseRemoteSourceImpl(singletonComponentImpl.apiClientProvider.get(), IoDispatcherFactory.provide());
          case 14:
            // Built from the purchase store, as is the log client at id 17. The remote logger
            // holds both clients.
            return (T) ApiClientFactory.provide(singletonComponentImpl.purchaseStoreImplProvider.get());
          case 15:
            return (T) new GetRealTimeGoldUserTypeFlowUseCaseImpl(singletonComponentImpl.debugPrefsProvider.get(), singletonComponentImpl.purchaseDaoProvider.get());
          case 16:
            // The logger resolves both clients, the shared scope and user settings, so its first
            // get() can build the purchase store and the coroutine scope if they are not cached
            // yet.
            return (T) new RemoteLogger(singletonComponentImpl.apiClientProvider.get(), singletonComponentImpl.logClientProvider.get(), singletonComponentImpl.coroutineScopeProvider.get(),
                IoDispatcherFactory.provide(), singletonComponentImpl.userSettingsProvider.get());
          case 17:
            return (T) LogClientFactory.provide(singletonComponentImpl.purchaseStoreImplProvider.get());
          case 18:
            return (T) DailyTorneRenDaoFactory.provide(singletonComponentImpl.mojittoDatabaseProvider.get());
          default:
            // An unknown id fails with the id as the error message instead of returning null.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A component that outlives configuration changes of an activity.
   */
  public static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
    /**
     * Memoized per retained component, unlike the singleton fields this class reads through
     * singletonComponentImpl.
     */
    public Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
    public Provider<TorneRenRepository> torneRenRepositoryProvider;
    public Provider<StoryRepository> storyRepositoryProvider;
    /**
     * Self-reference handed to child builders and to this component's SwitchingProvider instances.
     */
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;

    /**
     * Runs initialize() right away, so the providers exist before any activity component is built
     * from this one.
     */
    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      initialize();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call for this retained component, since the
      // provider is memoized.
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder receives this retained component. That is how activities under it,
      // and the view models they create, share its repositories.
      return new ActivityComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Builds a new use case on each call. In this class it is passed only to GoldViewModel, and
     * unlike the real-time variants it also takes the IO dispatcher.
     */
    public final GetOneTimeGoldUserTypeUseCaseImpl getOneTimeGoldUserTypeUseCaseImpl() {
      return new GetOneTimeGoldUserTypeUseCaseImpl(singletonComponentImpl.debugPrefsProvider.get(), singletonComponentImpl.purchaseDaoProvider.get(), IoDispatcherFactory.provide());
    }

    /**
     * Builds a new use case on each call for CocktailCollectionViewModel. It reads the same
     * singleton DebugPrefs and PurchaseDao as the flow-based use cases.
     */
    public final GetRealTimeGoldUserTypeLiveDataUseCaseImpl getRealTimeGoldUserTypeLiveDataUseCaseImpl() {
      return new GetRealTimeGoldUserTypeLiveDataUseCaseImpl(singletonComponentImpl.debugPrefsProvider.get(), singletonComponentImpl.purchaseDaoProvider.get());
    }

    public final void initialize() {
      // Each binding here is memoized per ActivityRetainedComponentImpl. One TorneRenRepository and
      // one StoryRepository therefore serve every view model and backup use case created under the
      // same retained component.
      activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, 0));
      torneRenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, 1));
      storyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, 2));
    }

    // Creates the activity-retained binding selected by id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Holds both components because the repository bindings read the singleton DAO, while the id
       * picks a retained binding.
       */
      public final SingletonComponentImpl singletonComponentImpl;
      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 yields the retained lifecycle, 1 the TorneRenRepository and 2 the StoryRepository;
        // any other id throws AssertionError.
        int providerId = id;
        if (providerId != 0) {
          if (providerId != 1) {
            if (providerId != 2) {
              throw new AssertionError(id);
            }
            // StoryRepository and TorneRenRepository read the same singleton DAO. The story
            // repository takes only the IO dispatcher.
            return (T) StoryRepositoryFactory.provide(singletonComponentImpl.dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
          }
          // TorneRenRepository takes both the Default and the IO dispatcher, besides the shared
          // DAO.
          return (T) TorneRenRepositoryFactory.provide(singletonComponentImpl.dailyTorneRenDaoProvider.get(), DefaultDispatcherFactory.provide(), IoDispatcherFactory.provide());
        }
        // The retained lifecycle comes from Hilt's own lifecycle module factory and takes no input
        // from this graph.
        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * A component whose lifetime is the life of a single ViewModel.
   */
  public static final class ViewModelComponentImpl extends AppViewModelComponent {
    /**
     * None of these thirteen providers is memoized: each get() builds a new view model. The map
     * below hands these provider objects out as they are.
     */
    public Provider<CalendarViewModel> calendarViewModelProvider;
    public Provider<CocktailCollectionViewModel> cocktailCollectionViewModelProvider;
    public Provider<CocktailViewModel> cocktailViewModelProvider;
    public Provider<DeveloperSettingViewModel> developerSettingViewModelProvider;
    public Provider<FileBackupRestoreViewModel> fileBackupRestoreViewModelProvider;
    public Provider<GoldViewModel> goldViewModelProvider;
    public Provider<GoogleBackupRestoreViewModel> googleBackupRestoreViewModelProvider;
    public Provider<MainViewModel> mainViewModelProvider;
    public Provider<MoreViewModel> moreViewModelProvider;
    public Provider<ReportViewModel> reportViewModelProvider;
    public Provider<TorneRenResultViewModel> torneRenResultViewModelProvider;
    public Provider<TorneRenViewModel> torneRenViewModelProvider;
    public Provider<StoryViewModel> storyViewModelProvider;
    /**
     * Self-reference passed to SwitchingProvider, so cases can call this component's helper
     * factories.
     */
    public final ViewModelComponentImpl viewModelComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    /**
     * Stored so view models 1 and 12 receive the handle this component was built with. The other
     * view models take no handle.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * The handle and lifecycle arrive non-null, because ViewModelComponentBuilderImpl checks both
     * before it calls this constructor.
     */
    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    // Keys are the view model class names looked up by the Hilt view model factory.
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // builderWithExpectedSize(13) matches the thirteen put calls, and a duplicate key would make
      // build() throw IllegalArgumentException. The raw casts widen each typed provider to
      // Provider of ViewModel. A new map is built on each call, but it holds the same provider
      // objects.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(13).put("co.meldelia.mojitto.ui.calendar.CalendarViewModel", (Provider) calendarViewModelProvider)
          .put("co.meldelia.mojitto.ui.report.cocktail.collection.CocktailCollectionViewModel", (Provider) cocktailCollectionViewModelProvider)
          .put("co.meldelia.mojitto.ui.cocktail.CocktailViewModel", (Provider) cocktailViewModelProvider)
          .put("co.meldelia.mojitto.ui.devSetting.DeveloperSettingViewModel", (Provider) developerSettingViewModelProvider)
          .put("co.meldelia.mojitto.ui.more.data.file.FileBackupRestoreViewModel", (Provider) fileBackupRestoreViewModelProvider)
          .put("co.meldelia.mojitto.ui.gold.GoldViewModel", (Provider) goldViewModelProvider)
          .put("co.meldelia.mojitto.ui.more.data.google.GoogleBackupRestoreViewModel", (Provider) googleBackupRestoreViewModelProvider)
          .put("co.meldelia.mojitto.ui.main.MainViewModel", (Provider) mainViewModelProvider)
          .put("co.meldelia.mojitto.ui.more.MoreViewModel", (Provider) moreViewModelProvider)
          .put("co.meldelia.mojitto.ui.report.ReportViewModel", (Provider) reportViewModelProvider)
          .put("co.meldelia.mojitto.ui.torneren.result.TorneRenResultViewModel", (Provider) torneRenResultViewModelProvider)
          .put("co.meldelia.mojitto.ui.torneren.TorneRenViewModel", (Provider) torneRenViewModelProvider)
          .put("co.meldelia.mojitto.ui.story.StoryViewModel", (Provider) storyViewModelProvider).build();
    }

    /**
     * A new instance on each call, taking only the IO dispatcher.
     */
    public final ClearBackupFolderUseCaseImpl clearBackupFolderUseCaseImpl() {
      return new ClearBackupFolderUseCaseImpl(IoDispatcherFactory.provide());
    }

    public final CreateBackupFileUseCaseImpl createBackupFileUseCaseImpl() {
      // The create and extract use cases take the retained TorneRenRepository, so they share the
      // instance used by TorneRenViewModel and TorneRenResultViewModel in the same retained
      // component.
      return new CreateBackupFileUseCaseImpl(DefaultDispatcherFactory.provide(), IoDispatcherFactory.provide(), activityRetainedComponentImpl.torneRenRepositoryProvider.get(), singletonComponentImpl.jsonParserProvider.get());
    }

    /**
     * Takes the application context straight from ApplicationContextModule, not through context(),
     * and is rebuilt on each call.
     */
    public final DownloadFileUseCaseImpl downloadFileUseCaseImpl() {
      return new DownloadFileUseCaseImpl(IoDispatcherFactory.provide(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
    }

    /**
     * Like createBackupFileUseCaseImpl, this reads the retained TorneRenRepository and the
     * singleton parser, and it also takes the application context. A new instance is built on each
     * call.
     */
    public final ExtractBackupFileUseCaseImpl extractBackupFileUseCaseImpl() {
      return new ExtractBackupFileUseCaseImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), DefaultDispatcherFactory.provide(), IoDispatcherFactory.provide(), activityRetainedComponentImpl.torneRenRepositoryProvider.get(),
          singletonComponentImpl.jsonParserProvider.get());
    }

    /**
     * Calls backupFolderIdResolver() itself, so its resolver is a separate instance from the one
     * passed straight to GoogleBackupRestoreViewModel.
     */
    public final BackupAndMetaDataFileUseCaseImpl backupAndMetaDataFileUseCaseImpl() {
      return new BackupAndMetaDataFileUseCaseImpl(backupFolderIdResolver(), IoDispatcherFactory.provide());
    }

    /**
     * A new resolver on each call, built from the IO dispatcher alone.
     */
    public final BackupFolderIdResolver backupFolderIdResolver() {
      return new BackupFolderIdResolver(IoDispatcherFactory.provide());
    }

    /**
     * Ids 0 to 12 are the switch keys read in SwitchingProvider.get(). Each provider is plain, so
     * a second get() on the same field yields a second view model.
     */
    public final void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      calendarViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      cocktailCollectionViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      cocktailViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      developerSettingViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      fileBackupRestoreViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      goldViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      googleBackupRestoreViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      mainViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      moreViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      reportViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      torneRenResultViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      torneRenViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      storyViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
    }

    /**
     * A new repository on each call over the singleton DAO. MainViewModel's repository therefore
     * shares only that DAO with the retained TorneRenRepository and StoryRepository.
     */
    public final MainRepository mainRepository() {
      return new MainRepository(singletonComponentImpl.dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
    }

    /**
     * Shares the singleton parser with the backup create and extract use cases.
     */
    public final DriveMetaDataReader driveMetaDataReader() {
      return new DriveMetaDataReader(IoDispatcherFactory.provide(), singletonComponentImpl.jsonParserProvider.get());
    }

    /**
     * Both upload use cases are rebuilt on each call and take only the IO dispatcher.
     */
    public final UploadFileUseCaseImpl uploadFileUseCaseImpl() {
      return new UploadFileUseCaseImpl(IoDispatcherFactory.provide());
    }

    public final UploadFileWithProgressUseCaseImpl uploadFileWithProgressUseCaseImpl() {
      return new UploadFileWithProgressUseCaseImpl(IoDispatcherFactory.provide());
    }

    // Creates the view model selected by id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Holds all three components because view model arguments come from each scope: singleton
       * services, retained repositories and per-view-model helpers.
       */
      public final SingletonComponentImpl singletonComponentImpl;
      public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
      public final ViewModelComponentImpl viewModelComponentImpl;
      public final int id;

      public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds a new view model. Ids outside 0 to 12 throw AssertionError carrying the
        // id.
        switch (id) {
          case 0:
            // The calendar, cocktail, developer setting and report view models (ids 0, 2, 3 and 9)
            // take the same pair: the singleton DAO and the IO dispatcher.
            return (T) new CalendarViewModel(singletonComponentImpl.dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
          case 1:
            // Only this view model and StoryViewModel read savedStateHandle.
            return (T) new CocktailCollectionViewModel(viewModelComponentImpl.savedStateHandle, singletonComponentImpl.userSettingsProvider.get(), activityRetainedComponentImpl.getRealTimeGoldUserTypeLiveDataUseCaseImpl());
          case 2:
            return (T) new CocktailViewModel(singletonComponentImpl.dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
          case 3:
            return (T) new DeveloperSettingViewModel(singletonComponentImpl.dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
          case 4:
            // The file backup view model gets new create and extract use cases, which still reach
            // the retained TorneRenRepository.
            return (T) new FileBackupRestoreViewModel(IoDispatcherFactory.provide(), singletonComponentImpl.jsonParserProvider.get(), viewModelComponentImpl.createBackupFileUseCaseImpl(),
                viewModelComponentImpl.extractBackupFileUseCaseImpl());
          case 5:
            // GoldViewModel takes both gold user type use cases: a new flow one from the singleton
            // and a new one-time one from the retained component, beside the memoized billing and
            // repository.
            return (T) new GoldViewModel(singletonComponentImpl.debugPrefsProvider.get(), singletonComponentImpl.billingLifecycleProvider.get(),
                singletonComponentImpl.purchaseRepositoryProvider.get(), singletonComponentImpl.getRealTimeGoldUserTypeFlowUseCaseImpl(), activityRetainedComponentImpl.getOneTimeGoldUserTypeUseCaseImpl());
          case 6:
            // Takes eleven arguments. The resolver and use cases are each new, so the resolver
            // passed here differs from the one inside backupAndMetaDataFileUseCaseImpl(). The
            // create and extract use cases share only the retained repository.
            return (T) new GoogleBackupRestoreViewModel(singletonComponentImpl.context(), viewModelComponentImpl.backupFolderIdResolver(), viewModelComponentImpl.backupAndMetaDataFileUseCaseImpl(),
                viewModelComponentImpl.driveMetaDataReader(), viewModelComponentImpl.createBackupFileUseCaseImpl(), viewModelComponentImpl.uploadFileWithProgressUseCaseImpl(),
                viewModelComponentImpl.uploadFileUseCaseImpl(), viewModelComponentImpl.clearBackupFolderUseCaseImpl(), viewModelComponentImpl.downloadFileUseCaseImpl(),
                viewModelComponentImpl.extractBackupFileUseCaseImpl(), singletonComponentImpl.userSettingsProvider.get());
          case 7:
            // MainViewModel gets a new MainRepository for each view model, and the singleton
            // remote config.
            return (T) new MainViewModel(singletonComponentImpl.userSettingsProvider.get(), viewModelComponentImpl.mainRepository(), singletonComponentImpl.remoteConfigProvider.get());
          case 8:
            return (T) new MoreViewModel(singletonComponentImpl.userSettingsProvider.get(), singletonComponentImpl.getRealTimeGoldUserTypeFlowUseCaseImpl());
          case 9:
            return (T) new ReportViewModel(singletonComponentImpl.dailyTorneRenDaoProvider.get(), IoDispatcherFactory.provide());
          case 10:
            // TorneRenResultViewModel and TorneRenViewModel (ids 10 and 11) built under one
            // retained component receive the same TorneRenRepository object.
            return (T) new TorneRenResultViewModel(singletonComponentImpl.userSettingsProvider.get(), activityRetainedComponentImpl.torneRenRepositoryProvider.get(),
                singletonComponentImpl.getRealTimeGoldUserTypeFlowUseCaseImpl());
          case 11:
            return (T) new TorneRenViewModel(activityRetainedComponentImpl.torneRenRepositoryProvider.get(), singletonComponentImpl.userSettingsProvider.get(),
                singletonComponentImpl.debugPrefsProvider.get(), singletonComponentImpl.getRealTimeGoldUserTypeFlowUseCaseImpl());
          case 12:
            // StoryViewModel takes the retained StoryRepository and this view model's own saved
            // state handle.
            return (T) new StoryViewModel(activityRetainedComponentImpl.storyRepositoryProvider.get(), IoDispatcherFactory.provide(), singletonComponentImpl.getRealTimeGoldUserTypeFlowUseCaseImpl(), viewModelComponentImpl.savedStateHandle);
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * A component whose lifetime is an activity.
   */
  public static final class ActivityComponentImpl extends AppActivityComponent {
    /**
     * Self-reference passed to fragment builders, so fragment components can reach this activity's
     * view model factory.
     */
    public final ActivityComponentImpl activityComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Keeps the two parent components. The activity argument is only required to be non-null by
     * ActivityComponentBuilderImpl.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Most activities get the same three singleton services through BaseActivityInjector. Only
     * splash, file backup and Google backup add a fourth.
     */
    public final ImageViewerActivity injectImageViewerActivityMembers(ImageViewerActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final IngredientsDetailActivity injectIngredientsDetailActivityMembers(IngredientsDetailActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final MainActivity injectMainActivityMembers(MainActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final ScreenLockActivity injectScreenLockActivityMembers(ScreenLockActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final TorneRenActivity injectTorneRenActivityMembers(TorneRenActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final TorneRenResultActivity injectTorneRenResultActivityMembers(TorneRenResultActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    /**
     * Splash also receives the remote config through its own injector, after the base fields. It
     * is the same object the application holds.
     */
    public final SplashActivity injectSplashActivityMembers(SplashActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      SplashActivityInjector.injectRemoteConfig(activity, singletonComponentImpl.remoteConfigProvider.get());
      return activity;
    }

    public final StoryActivity injectStoryActivityMembers(StoryActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final TutorialActivity injectTutorialActivityMembers(TutorialActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a new ViewModelComponentBuilderImpl bound to this activity's retained
      // component, so view models made through it share the retained repositories. The key set
      // passed beside it comes from getViewModelKeys().
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl));
    }

    /**
     * The interface entry points below forward to the matching Members method and discard its
     * return value.
     */
    @Override
    public void injectGoldActivity(GoldActivity activity) {
      injectGoldActivityMembers(activity);
    }

    @Override
    public void injectImageViewerActivity(ImageViewerActivity activity) {
      injectImageViewerActivityMembers(activity);
    }

    @Override
    public void injectChangeNicknameActivity(ChangeNicknameActivity activity) {
      injectChangeNicknameActivityMembers(activity);
    }

    @Override
    public void injectCocktailCollectionActivity(CocktailCollectionActivity activity) {
      injectCocktailCollectionActivityMembers(activity);
    }

    @Override
    public void injectAboutMojittoActivity(AboutMojittoActivity activity) {
      injectAboutMojittoActivityMembers(activity);
    }

    @Override
    public void injectStoryActivity(StoryActivity activity) {
      injectStoryActivityMembers(activity);
    }

    @Override
    public void injectIngredientsDetailActivity(IngredientsDetailActivity activity) {
      injectIngredientsDetailActivityMembers(activity);
    }

    @Override
    public void injectScreenLockActivity(ScreenLockActivity activity) {
      injectScreenLockActivityMembers(activity);
    }

    @Override
    public void injectFileBackupRestoreActivity(FileBackupRestoreActivity activity) {
      injectFileBackupRestoreActivityMembers(activity);
    }

    @Override
    public void injectTorneRenResultActivity(TorneRenResultActivity activity) {
      injectTorneRenResultActivityMembers(activity);
    }

    @Override
    public void injectTutorialActivity(TutorialActivity activity) {
      injectTutorialActivityMembers(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivityMembers(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivityMembers(activity);
    }

    @Override
    public void injectTorneRenActivity(TorneRenActivity activity) {
      injectTorneRenActivityMembers(activity);
    }

    @Override
    public void injectDeveloperSettingActivity(DeveloperSettingActivity activity) {
      injectDeveloperSettingActivityMembers(activity);
    }

    @Override
    public void injectGoogleBackupRestoreActivity(GoogleBackupRestoreActivity activity) {
      injectGoogleBackupRestoreActivityMembers(activity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders carry this activity component, so each FragmentComponentImpl can reuse
      // its view model factory.
      return new FragmentComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    public Set<String> getViewModelKeys() {
      // ImmutableSet.of takes six leading keys and the other seven as a varargs array, thirteen in
      // all, the same count as the provider map. Duplicate keys would collapse into one entry.
      return ImmutableSet.of(CalendarViewModelKeyProvider.viewModelKey(), CocktailCollectionViewModelKeyProvider.viewModelKey(), CocktailViewModelKeyProvider.viewModelKey(), DeveloperSettingViewModelKeyProvider.viewModelKey(), FileBackupRestoreViewModelKeyProvider.viewModelKey(), GoldViewModelKeyProvider.viewModelKey(),
          new String[]{GoogleBackupRestoreViewModelKeyProvider.viewModelKey(), MainViewModelKeyProvider.viewModelKey(), MoreViewModelKeyProvider.viewModelKey(), ReportViewModelKeyProvider.viewModelKey(),
          TorneRenResultViewModelKeyProvider.viewModelKey(), TorneRenViewModelKeyProvider.viewModelKey(), StoryViewModelKeyProvider.viewModelKey()});
    }

    public final AboutMojittoActivity injectAboutMojittoActivityMembers(AboutMojittoActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final ChangeNicknameActivity injectChangeNicknameActivityMembers(ChangeNicknameActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final CocktailCollectionActivity injectCocktailCollectionActivityMembers(CocktailCollectionActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final DeveloperSettingActivity injectDeveloperSettingActivityMembers(DeveloperSettingActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final FileBackupRestoreActivity injectFileBackupRestoreActivityMembers(FileBackupRestoreActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      // The file backup screen also receives the singleton remote config, after the base fields.
      FileBackupInjector.injectRemoteConfig(activity, singletonComponentImpl.remoteConfigProvider.get());
      return activity;
    }

    public final GoldActivity injectGoldActivityMembers(GoldActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      return activity;
    }

    public final GoogleBackupRestoreActivity injectGoogleBackupRestoreActivityMembers(GoogleBackupRestoreActivity activity) {
      BaseActivityInjector.injectUserSettings(activity, singletonComponentImpl.userSettingsProvider.get());
      BaseActivityInjector.injectDebugPrefs(activity, singletonComponentImpl.debugPrefsProvider.get());
      BaseActivityInjector.injectBillingLifecycle(activity, singletonComponentImpl.billingLifecycleProvider.get());
      // The Google backup screen also receives the purchase store, the same instance both network
      // clients are built from.
      GoogleBackupInjector.injectPurchaseStore(activity, singletonComponentImpl.purchaseStoreImplProvider.get());
      return activity;
    }
  }

  /**
   * A component whose lifetime is a fragment.
   */
  public static final class FragmentComponentImpl extends AppFragmentComponent {
    /**
     * Self-reference kept alongside the parents, matching the other component classes.
     */
    public final FragmentComponentImpl fragmentComponentImpl = this;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public final ActivityComponentImpl activityComponentImpl;

    /**
     * Keeps the three parent components. The fragment argument is only required to be non-null by
     * FragmentComponentBuilderImpl.
     */
    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragment) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    /**
     * Plain fragments get user settings and debug prefs through BaseFragmentInjector.
     */
    public final CalendarFragment injectCalendarFragmentMembers(CalendarFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final CalendarPageFragment injectCalendarPageFragmentMembers(CalendarPageFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final CocktailFragment injectCocktailFragmentMembers(CocktailFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    /**
     * Dialogs get only user settings, through BaseDialogFragmentInjector.
     */
    public final CocktailInfoDialog injectCocktailInfoDialogMembers(CocktailInfoDialog dialog) {
      BaseDialogFragmentInjector.injectUserSettings(dialog, singletonComponentImpl.userSettingsProvider.get());
      return dialog;
    }

    public final CocktailPageFragment injectCocktailPageFragmentMembers(CocktailPageFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final CalendarDialog injectCalendarDialogMembers(CalendarDialog dialog) {
      BaseDialogFragmentInjector.injectUserSettings(dialog, singletonComponentImpl.userSettingsProvider.get());
      return dialog;
    }

    /**
     * The developer setting fragment uses its own injector and also receives the shared parser.
     */
    public final DeveloperSettingFragment injectDeveloperSettingFragmentMembers(DeveloperSettingFragment fragment) {
      DeveloperSettingFragmentInjector.injectJsonParser(fragment, singletonComponentImpl.jsonParserProvider.get());
      DeveloperSettingFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      DeveloperSettingFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    /**
     * Bottom sheets get only user settings, through BaseBottomSheetInjector.
     */
    public final TorneRenBottomSheet injectTorneRenBottomSheetMembers(TorneRenBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    public final MoreFragment injectMoreFragmentMembers(MoreFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final OptionBottomSheet injectOptionBottomSheetMembers(OptionBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    public final InfoBottomSheet injectInfoBottomSheetMembers(InfoBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    public final ReportFragment injectReportFragmentMembers(ReportFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final ReportPageFragment injectReportPageFragmentMembers(ReportPageFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final MainBottomSheet injectMainBottomSheetMembers(MainBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    public final TorneRenDialog injectTorneRenDialogMembers(TorneRenDialog dialog) {
      BaseDialogFragmentInjector.injectUserSettings(dialog, singletonComponentImpl.userSettingsProvider.get());
      return dialog;
    }

    public final TorneRenPageFragment injectTorneRenPageFragmentMembers(TorneRenPageFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final ResultPageFragment injectResultPageFragmentMembers(ResultPageFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final ResultBottomSheet injectResultBottomSheetMembers(ResultBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    public final ResultSummaryFragment injectResultSummaryFragmentMembers(ResultSummaryFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final ResultMenuBottomSheet injectResultMenuBottomSheetMembers(ResultMenuBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    public final TorneRenStepFragment injectTorneRenStepFragmentMembers(TorneRenStepFragment fragment) {
      BaseFragmentInjector.injectUserSettings(fragment, singletonComponentImpl.userSettingsProvider.get());
      BaseFragmentInjector.injectDebugPrefs(fragment, singletonComponentImpl.debugPrefsProvider.get());
      return fragment;
    }

    public final MoreBottomSheet injectMoreBottomSheetMembers(MoreBottomSheet sheet) {
      BaseBottomSheetInjector.injectUserSettings(sheet, singletonComponentImpl.userSettingsProvider.get());
      return sheet;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity's factory, so a fragment's view models join the activity's
      // retained component and key set.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The fragment entry points below forward to the Members methods and discard their return
     * values.
     */
    @Override
    public void injectResultMenuBottomSheet(ResultMenuBottomSheet sheet) {
      injectResultMenuBottomSheetMembers(sheet);
    }

    @Override
    public void injectOptionBottomSheet(OptionBottomSheet sheet) {
      injectOptionBottomSheetMembers(sheet);
    }

    @Override
    public void injectTorneRenDialog(TorneRenDialog dialog) {
      injectTorneRenDialogMembers(dialog);
    }

    @Override
    public void injectResultSummaryFragment(ResultSummaryFragment fragment) {
      injectResultSummaryFragmentMembers(fragment);
    }

    @Override
    public void injectReportPageFragment(ReportPageFragment fragment) {
      injectReportPageFragmentMembers(fragment);
    }

    @Override
    public void injectCalendarFragment(CalendarFragment fragment) {
      injectCalendarFragmentMembers(fragment);
    }

    @Override
    public void injectMoreFragment(MoreFragment fragment) {
      injectMoreFragmentMembers(fragment);
    }

    @Override
    public void injectMoreBottomSheet(MoreBottomSheet sheet) {
      injectMoreBottomSheetMembers(sheet);
    }

    @Override
    public void injectCalendarPageFragment(CalendarPageFragment fragment) {
      injectCalendarPageFragmentMembers(fragment);
    }

    @Override
    public void injectCalendarDialog(CalendarDialog dialog) {
      injectCalendarDialogMembers(dialog);
    }

    @Override
    public void injectDeveloperSettingFragment(DeveloperSettingFragment fragment) {
      injectDeveloperSettingFragmentMembers(fragment);
    }

    @Override
    public void injectTorneRenBottomSheet(TorneRenBottomSheet sheet) {
      injectTorneRenBottomSheetMembers(sheet);
    }

    @Override
    public void injectInfoBottomSheet(InfoBottomSheet sheet) {
      injectInfoBottomSheetMembers(sheet);
    }

    /**
     * TutorialFragment gets no members injected here.
     */
    @Override
    public void injectTutorialFragment(TutorialFragment fragment) {}

    @Override
    public void injectResultPageFragment(ResultPageFragment fragment) {
      injectResultPageFragmentMembers(fragment);
    }

    @Override
    public void injectTorneRenPageFragment(TorneRenPageFragment fragment) {
      injectTorneRenPageFragmentMembers(fragment);
    }

    @Override
    public void injectTorneRenStepFragment(TorneRenStepFragment fragment) {
      injectTorneRenStepFragmentMembers(fragment);
    }

    @Override
    public void injectCocktailPageFragment(CocktailPageFragment fragment) {
      injectCocktailPageFragmentMembers(fragment);
    }

    @Override
    public void injectReportFragment(ReportFragment fragment) {
      injectReportFragmentMembers(fragment);
    }

    @Override
    public void injectCocktailFragment(CocktailFragment fragment) {
      injectCocktailFragmentMembers(fragment);
    }

    @Override
    public void injectCocktailInfoDialog(CocktailInfoDialog dialog) {
      injectCocktailInfoDialogMembers(dialog);
    }

    /**
     * BaseDialogFragment is itself an entry point and receives user settings like its subclasses.
     */
    @Override
    public void injectBaseDialogFragment(BaseDialogFragment dialog) {
      injectBaseDialogFragmentMembers(dialog);
    }

    @Override
    public void injectMainBottomSheet(MainBottomSheet sheet) {
      injectMainBottomSheetMembers(sheet);
    }

    @Override
    public void injectResultBottomSheet(ResultBottomSheet sheet) {
      injectResultBottomSheetMembers(sheet);
    }

    public final BaseDialogFragment injectBaseDialogFragmentMembers(BaseDialogFragment dialog) {
      BaseDialogFragmentInjector.injectUserSettings(dialog, singletonComponentImpl.userSettingsProvider.get());
      return dialog;
    }
  }

  /**
   * Both fields start null and are set through the fluent setters. build() requires both.
   */
  public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public AppViewModelComponent build() {
      // Each check throws IllegalStateException when its setter was skipped, before any view model
      // component exists.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // A null handle throws NullPointerException here at the setter, not later at build().
      savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
      viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }
  }

  /**
   * Requires fragment(Fragment) before build(). Each build() makes a new fragment component under
   * the same activity.
   */
  public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public Fragment fragment;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;
    public final ActivityComponentImpl activityComponentImpl;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public AppFragmentComponent build() {
      // Throws IllegalStateException when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Requires activity(Activity) before build(). Each build() makes a new activity component
   * sharing the retained one.
   */
  public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public Activity activity;
    public final SingletonComponentImpl singletonComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Throws IllegalStateException when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Takes no input beyond the singleton. Each build() creates a new retained component with new
   * memoized repositories and a new lifecycle.
   */
  public static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponentImpl;

    public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public AppActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(singletonComponentImpl);
    }
  }
}
