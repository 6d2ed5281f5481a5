/*
 * Test screen for triggering the APM monitors by hand. Three toggle buttons switch the block,
 * network and crash monitors on or off through PlutoApm and show a message with the new state.
 * Plain buttons stall the main thread, send an OkHttp GET through the APM interceptor, push a
 * sample network record, throw a crash or step the user id. All buttons share the onClick and
 * onCheckedChanged handlers, which dispatch by view id.
 */
package com.nd.apmfunction;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.Fendavel.UI.R;
import com.mars.smartbaseutils.utils.RemindUtils;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.transition.InvadeNetworkSupport;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FunctionActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "FunctionActivity";
    private ToggleButton btn_switch_block;
    private ToggleButton btn_switch_network;
    private ToggleButton btn_switch_crash;
    /**
     * Starts at 1 and is incremented before each use, so the first switch sends "2".
     */
    int uid = 1;

    public FunctionActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);

        findViewById(R.id.btn_block).setOnClickListener(this);
        findViewById(R.id.btn_okhttp_get).setOnClickListener(this);
        findViewById(R.id.btn_http_submit).setOnClickListener(this);
        findViewById(R.id.btn_crash).setOnClickListener(this);
        findViewById(R.id.btn_switch_uid).setOnClickListener(this);
        findViewById(R.id.btn_print_logcat).setOnClickListener(this);

        btn_switch_block = findViewById(R.id.btn_switch_block);
        btn_switch_block.setOnCheckedChangeListener(this);
        btn_switch_network = findViewById(R.id.btn_switch_network);
        btn_switch_network.setOnCheckedChangeListener(this);
        btn_switch_crash = findViewById(R.id.btn_switch_crash);
        btn_switch_crash.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle maps checked to the matching enable call and unchecked to the disable call,
        // after showing the new state.
        int id = buttonView.getId();
        if (id == R.id.btn_switch_block) {
            RemindUtils.instance.showMessage(this, "btn_switch_block=" + isChecked);
            if (isChecked) {
                PlutoApm.enableBlockMonitor();
            } else {
                PlutoApm.disableBlockMonitor();
            }
        } else if(id == R.id.btn_switch_network) {
            RemindUtils.instance.showMessage(this, "btn_switch_network=" + isChecked);
            if (isChecked) {
                PlutoApm.enableNetworkMonitor();
            } else {
                PlutoApm.disableNetworkMonitor();
            }
        }else if(id == R.id.btn_switch_crash) {
            RemindUtils.instance.showMessage(this, "btn_switch_crash=" + isChecked);
            if (isChecked) {
                PlutoApm.enableCrashMonitor();
            } else {
                PlutoApm.disableCrashMonitor();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_block) {
            makeAnr();
        } else if (id == R.id.btn_okhttp_get) {
            httpGet();
        }
        else if (id == R.id.btn_crash) {
            makeCrash();
        }else if (id == R.id.btn_switch_uid) {
            switchUid();
        }else if (id == R.id.btn_print_logcat) {
            printLogcat();
        }else if(id == R.id.btn_http_submit){
            httpSubmit();
        }
    }

    /**
     * http请求侵入
     */
    private void httpSubmit() {
        // Feeds one hand-made request record to the network collector: target URL, method and a
        // body string, followed by fixed sample values for the remaining arguments.
        InvadeNetworkSupport.collectNetwork(this, "http://qc-for-test.com", "Get", "nonono", 300, 1000L, 400L, 100L, null, null);
    }

    private void printLogcat() {
    }

    private void switchUid() {
        // The counter lives in this activity instance, so a recreated activity starts again from
        // 1.
        uid = uid + 1;
        PlutoApm.setUniqueID(String.valueOf(uid));
    }

    public void httpGet() {

        //调用方法获取拦截器
        Interceptor apmInterceptor = null;
        // Takes the first service-loaded Interceptor whose simple class name is
        // ApmOkHttp3Interceptor; matching is by name only, so a renamed class would not be picked
        // up.
        Iterator<Interceptor> iterator = AnnotationServiceLoader.load(Interceptor.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                Interceptor itor = iterator.next();
                if (itor != null && "ApmOkHttp3Interceptor".equals(itor.getClass().getSimpleName())) {
                    apmInterceptor = itor;
                    break;
                }
            }
        }

        // The client's only application interceptor is the one found above.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(apmInterceptor)
                .build();

        Request builder = new Request.Builder()
                .addHeader("t1", "1111")
                .addHeader("t2", "2222")
                .addHeader("t3", "3333")
                .addHeader("t4", "4444")
                .get()
                .url("https://www.baidu.com")
                .build();
        Call call = client.newCall(builder);
        // enqueue runs the call on OkHttp's dispatcher thread, so both callbacks run off the main
        // thread and only log.
        call.enqueue(new Callback() {

            private static final String TAG = "HttpGet";

            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it; the result is logged at
                // error level.
                String result = response.body().string();
                Log.e(TAG, result);
            }
        });

    }


    private void makeAnr() {
        try {
            // Sleeping 6000 on the main thread stalls the UI longer than the Builder's default
            // block threshold of 5000, which gives the block monitor something to detect.
            Thread.sleep(6000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void makeCrash() {
        // Integer division by zero throws ArithmeticException at run time, handing the crash
        // monitor an uncaught exception from the click handler.
        int crash = 1 / 0;
    }


}
