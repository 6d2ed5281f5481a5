/*
 * Stand-in for the host program's entry point (com.nd.smartcan.appfactory.AppFactory, the maker's
 * "AppFactory" SDK), which is not to be had. It does what the app asks of its host:
 * - configuration: every server URL the app reads comes from one base, the Java system property
 *   "astro.server" (default http://127.0.0.1:18080); other keys answer the caller's default;
 * - components: "cmp://<component id>/<page>" reaches the component class that the generated
 *   G_app_announce table names for that id (the app's own is com.Fendavel.component.AstroComponent);
 *   components whose class is not in this program are reported absent; when the app's application first
 *   reaches the host, the host creates every announced component whose class is present and runs its
 *   onInit and afterInit (so a component such as the nd99 third login registers its factory at start);
 * - events: triggerEvent delivers to the components that registered for the event; the payment
 *   component is absent, so a pay order is answered "unpaid" through payment_event_pay_result;
 *   anything else (analytics, share, tab, third-party login) is only logged;
 * - environment: the app's language (the device's) and the values of the generated G_app_config table.
 */
package com.nd.smartcan.appfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.IExternalWebsiteHandler;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.webview.outerInterface.IEventDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppFactory {

    private static final String TAG = "AppFactory";

    /** Java system property naming the server stand-in on this machine. */
    public static final String SERVER_PROPERTY = "astro.server";
    public static final String SERVER_DEFAULT = "http://127.0.0.1:18080";

    /** Configuration keys that hold server URLs, and the path each gets under the server base. */
    private static final String[][] URL_KEYS = {
            {"ASTRO_HOST_URL", "/astro/"},
            {"ASTRO_ADVICE_URL", "/advice/"},
            {"LOG_UPLOADER_URL", "/rlogger"},
            {"ND99_BASE_URL", "/nd99/"},
            {"nd99_redirect_url", "/nd99/redirect"},
    };

    private static final String ANNOUNCE_CLASS = "com.nd.smartcan.appfactory.generate.G_app_announce";
    private static final String CONFIG_CLASS = "com.nd.smartcan.appfactory.generate.G_app_config";

    private static final String EVENT_PAY_ORDER = "payment_event_consume_pay_order";
    private static final String EVENT_PAY_RESULT = "payment_event_pay_result";

    private static final AppFactory INSTANCE = new AppFactory();

    /** The host application's context, taken from the first Context the app hands in. */
    private volatile Context mAppContext;
    /** The application the announced components were last started for. */
    private Context mStartedFor;
    /** The generated app configuration (G_app_config); read once. */
    private Map<String, Object> mEnvironment;
    /** Component id -> component class name, from G_app_announce; read once. */
    private Map<String, String> mComponentClasses;
    private final Map<String, ComponentBase> mComponents = new HashMap<>();
    private final List<Registration> mRegistrations = new CopyOnWriteArrayList<>();
    private final IConfigManager mConfigManager = new LocalConfigManager();
    /** Handed to web containers for their pages' events (which the container stand-in does not carry). */
    private final IEventDispatcher mEventManager = new IEventDispatcher() {
    };

    /** The host application. */
    public interface IApfApplication {
        Context getApplicationContext();
    }

    /** The host's page opener. */
    public interface IApfPage {
        boolean goPage(Context context, String pageUrl);
    }

    private AppFactory() {
    }

    public static AppFactory instance() {
        return INSTANCE;
    }

    public IConfigManager getConfigManager() {
        return mConfigManager;
    }

    public IApfApplication getIApfApplication() {
        return new IApfApplication() {
            @Override
            public Context getApplicationContext() {
                return AppFactory.this.getApplicationContext();
            }
        };
    }

    public IApfPage getIApfPage() {
        return new IApfPage() {
            @Override
            public boolean goPage(Context context, String pageUrl) {
                return AppFactory.this.goPage(context, pageUrl);
            }
        };
    }

    /**
     * The running Application when there is one (under Robolectric, the test's application), otherwise the
     * application context of the first Context the app handed in; null before either exists.
     */
    public Context getApplicationContext() {
        Context current = currentApplication();
        return current != null ? current : mAppContext;
    }

    /** The app's language, from the device's locale: "zh-CN", "zh-TW", "en", ... */
    public String getAppLanguageType() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().length() == 0 ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    /** A value of the generated app configuration (language_list, language_group, ...); null when absent. */
    public synchronized Object getEnvironmentObject(String key) {
        if (mEnvironment == null) {
            try {
                mEnvironment = ((IJsonMapCreator) Class.forName(CONFIG_CLASS).getDeclaredConstructor().newInstance())
                        .createMap();
            } catch (Exception e) {
                Log.w(TAG, "no app configuration (" + CONFIG_CLASS + ")", e);
                mEnvironment = new HashMap<>();
            }
        }
        return mEnvironment.get(key);
    }

    /** The host's event dispatcher, for WebContainerDelegate.setDispatcher. */
    public IEventDispatcher getAppFactoryEventManger() {
        return mEventManager;
    }

    /** This host has no external-website filter. */
    public IExternalWebsiteHandler getExternalWebsiteHandler() {
        return null;
    }

    /**
     * Opens a "cmp://<component id>/<page>" address through that component's goPage. Returns false, after
     * logging, when the address names no component or one this program does not hold.
     */
    public boolean goPage(Context context, String pageUrl) {
        remember(context);
        PageUri pageUri = new PageUri(pageUrl);
        String componentId = pageUri.getPlugin();
        ComponentBase component = getComponent(componentId);
        if (component == null) {
            Log.w(TAG, "goPage: component " + componentId + " is absent, page not opened: " + pageUrl);
            return false;
        }
        Log.d(TAG, "goPage: " + pageUrl + " -> " + component.getClass().getName());
        component.goPage(context, pageUri);
        return true;
    }

    /**
     * Asks for eventName to be delivered to component componentId, under receiverName, whenever it is
     * triggered. Registering the same triple again changes nothing.
     */
    public void registerEvent(Context context, String eventName, String componentId, String receiverName,
                              boolean sync) {
        remember(context);
        Registration registration = new Registration(eventName, componentId, receiverName);
        synchronized (mRegistrations) {
            if (!mRegistrations.contains(registration)) {
                mRegistrations.add(registration);
            }
        }
        Log.d(TAG, "registerEvent: " + eventName + " -> " + componentId + " as " + receiverName);
    }

    /**
     * Delivers the event, on the calling thread, to every component registered for it and returns the last
     * non-null answer. A pay order is answered "unpaid" (there is no payment component); other events
     * nobody registered for are only logged.
     */
    public MapScriptable triggerEvent(Context context, String eventName, MapScriptable param) {
        remember(context);
        MapScriptable answer = null;
        boolean delivered = false;
        for (Registration registration : mRegistrations) {
            if (!registration.eventName.equals(eventName)) {
                continue;
            }
            ComponentBase component = getComponent(registration.componentId);
            if (component == null) {
                Log.w(TAG, "triggerEvent: " + eventName + ": component " + registration.componentId + " is absent");
                continue;
            }
            delivered = true;
            MapScriptable result = component.deliverEvent(context, registration.receiverName, param);
            if (result != null) {
                answer = result;
            }
        }
        if (EVENT_PAY_ORDER.equals(eventName)) {
            answerUnpaid(context, param);
        } else if (!delivered) {
            Log.i(TAG, "triggerEvent: " + eventName + " (no receiver) " + param);
        }
        return answer;
    }

    /** triggerEvent, run later on the main thread. */
    public void triggerEventAsync(final Context context, final String eventName, final MapScriptable param) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                triggerEvent(context, eventName, param);
            }
        });
    }

    /**
     * The payment component would answer with payment_event_pay_result once the user had paid or given up.
     * It is absent, so the order stays unpaid: the answer carries result false, sent after the current
     * work on the main thread so the caller can first subscribe to the result.
     */
    private void answerUnpaid(Context context, MapScriptable order) {
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put("source_component_id", order == null ? null : order.get("source_component_id"));
        result.put("result", Boolean.FALSE);
        result.put("code", "UNPAID");
        result.put("name", "unpaid: no payment component in this host");
        Log.i(TAG, "triggerEvent: " + EVENT_PAY_ORDER + " answered unpaid");
        triggerEventAsync(context, EVENT_PAY_RESULT, result);
    }

    private void remember(Context context) {
        if (context == null) {
            return;
        }
        Context application = context.getApplicationContext();
        if (application == null) {
            application = context;
        }
        if (mAppContext == null) {
            mAppContext = application;
        }
        startComponents(application);
    }

    /**
     * The first time an application hands the host a context (its onCreate registers the app's events),
     * the host starts the announced components whose class this program holds, as a host does once the
     * application is up: posted to the main thread, so the application finishes its own onCreate first.
     */
    private void startComponents(Context application) {
        synchronized (mComponents) {
            if (mStartedFor == application) {
                return;
            }
            mStartedFor = application;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String componentId : componentClasses().keySet()) {
                    try {
                        getComponent(componentId);
                    } catch (RuntimeException e) {
                        Log.w(TAG, "component " + componentId + " failed to start", e);
                    }
                }
            }
        });
    }

    /** android.app.ActivityThread.currentApplication(), a hidden framework call, or null. */
    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application instanceof Context ? (Context) application : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The component with this id, created and initialised on first use; null when the announce table does
     * not name a class for it or the class is not in this program.
     */
    private ComponentBase getComponent(String componentId) {
        if (componentId == null) {
            return null;
        }
        ComponentBase component;
        boolean created = false;
        synchronized (mComponents) {
            component = mComponents.get(componentId);
            if (component == null) {
                String className = componentClasses().get(componentId);
                if (className == null || className.length() == 0) {
                    return null;
                }
                try {
                    Class<?> cls = Class.forName(className);
                    if (!ComponentBase.class.isAssignableFrom(cls)) {
                        Log.w(TAG, className + " is not a component");
                        return null;
                    }
                    component = (ComponentBase) cls.getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException e) {
                    return null;
                } catch (Exception e) {
                    Log.w(TAG, "cannot create component " + className, e);
                    return null;
                }
                mComponents.put(componentId, component);
                created = true;
            }
        }
        // Refreshed on every use: a test runner may replace the application between runs.
        component.setUp(componentId, getApplicationContext());
        if (created) {
            component.onInit();
            component.afterInit();
        }
        return component;
    }

    /** "namespace.name" -> android class, from the "native" list of the generated G_app_announce. */
    private synchronized Map<String, String> componentClasses() {
        if (mComponentClasses != null) {
            return mComponentClasses;
        }
        Map<String, String> classes = new HashMap<>();
        try {
            IJsonMapCreator creator = (IJsonMapCreator) Class.forName(ANNOUNCE_CLASS).getDeclaredConstructor().newInstance();
            Object list = creator.createMap().get("native");
            if (list instanceof List) {
                for (Object entry : (List<?>) list) {
                    if (!(entry instanceof Map)) {
                        continue;
                    }
                    Object component = ((Map<?, ?>) entry).get("component");
                    Object android = ((Map<?, ?>) entry).get("android");
                    if (component instanceof Map && android instanceof String) {
                        Object namespace = ((Map<?, ?>) component).get("namespace");
                        Object name = ((Map<?, ?>) component).get("name");
                        classes.put(namespace + "." + name, (String) android);
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no component table (" + ANNOUNCE_CLASS + ")", e);
        }
        mComponentClasses = classes;
        return classes;
    }

    /** The server base without a trailing slash. */
    public static String serverBase() {
        String base = System.getProperty(SERVER_PROPERTY, SERVER_DEFAULT);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    private static final class Registration {
        final String eventName;
        final String componentId;
        final String receiverName;

        Registration(String eventName, String componentId, String receiverName) {
            this.eventName = String.valueOf(eventName);
            this.componentId = String.valueOf(componentId);
            this.receiverName = String.valueOf(receiverName);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Registration)) {
                return false;
            }
            Registration other = (Registration) o;
            return eventName.equals(other.eventName) && componentId.equals(other.componentId)
                    && receiverName.equals(other.receiverName);
        }

        @Override
        public int hashCode() {
            return (eventName.hashCode() * 31 + componentId.hashCode()) * 31 + receiverName.hashCode();
        }
    }

    private final class LocalConfigManager implements IConfigManager {

        @Override
        public IConfigBean getServiceBean(String componentId) {
            return new LocalConfigBean();
        }

        @Override
        public IConfigBean getComponentConfigBean(String componentId) {
            return new LocalConfigBean();
        }

        @Override
        public String getComIdByHost(String url) {
            String id = new PageUri(url).getPlugin();
            return id != null && componentClasses().containsKey(id) ? id : null;
        }
    }

    /** Server URLs under the base for the URL keys; the caller's default for everything else. */
    private static final class LocalConfigBean implements IConfigBean {

        @Override
        public String getProperty(String key, String def) {
            for (String[] urlKey : URL_KEYS) {
                if (urlKey[0].equals(key)) {
                    return serverBase() + urlKey[1];
                }
            }
            return def;
        }
    }
}
