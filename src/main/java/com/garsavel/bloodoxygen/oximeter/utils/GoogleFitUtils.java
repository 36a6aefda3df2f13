/*
 * Writes readings to Google Fit and reads step history from it, through the Fitness sessions and
 * history clients. Each insert builds raw data sources tagged with the app package and adds one
 * data point per reading. It wraps the data sets in a short session that ends now and submits it
 * asynchronously; the outcome is only logged, plus a toast for height. The read method requests a
 * year of daily step totals and logs whether the call succeeded. None of the methods request
 * Google Fit permissions themselves.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import android.content.Context;
import android.widget.Toast;

import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.AnkeLog;
import cn.anke.common.core.util.TimeUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class GoogleFitUtils {
    /**
     * 写入数据到GoogleFit
     */
    public static void insertDataToGoogleFit(BaseActivity context, float heartRates, float systolicBP, float diastolicBP) {
        // Declares read and write access for heart rate and blood pressure, plus write access for
        // the activity summary. These options are used only to resolve the account below; this
        // method does not ask the user to grant them.
        FitnessOptions fitnessOptions =
                FitnessOptions.builder()
                        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                        .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                        .addDataType(HealthDataTypes.AGGREGATE_BLOOD_PRESSURE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                        .addDataType(HealthDataTypes.AGGREGATE_BLOOD_PRESSURE_SUMMARY, FitnessOptions.ACCESS_READ)
                        .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_WRITE)
                        .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)


                        .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_WRITE)

                        .build();


        // Resolves the account the sessions client will write under from the options above.
        GoogleSignInAccount googleSignInAccount = GoogleSignIn.getAccountForExtension(context, fitnessOptions);

        final Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Timestamps step back from now in 5 ms steps so the data point falls inside the session.
        // With now at 1,000,000 ms, the session spans 999,990 to 1,000,000 and the points sit at
        // 999,995.
        cal.add(Calendar.MILLISECOND, -5);
        long heartRateStartTime = cal.getTimeInMillis();
        cal.add(Calendar.MILLISECOND, -5);
        long sessionStartTime = cal.getTimeInMillis();


        DataSource ESPAR_heartRateSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_HEART_RATE_BPM)
                .setType(DataSource.TYPE_RAW)
                .build();
        DataPoint dataPoint_heartRate = DataPoint.builder(ESPAR_heartRateSource)
                .setTimestamp(heartRateStartTime, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_BPM, heartRates)
                .build();
        DataSet heartRateDataSet = DataSet.builder(ESPAR_heartRateSource)
                .add(dataPoint_heartRate)
                .build();


        DataSource ESPAR_bloodPresureSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE)
                .setType(DataSource.TYPE_RAW)
                .build();
        // Systolic and diastolic go into one blood-pressure point that shares the heart-rate
        // timestamp, so both readings land at the same instant inside the session.
        DataPoint dataPoint_bloodPresure = DataPoint.builder(ESPAR_bloodPresureSource)
                .setTimestamp(heartRateStartTime, TimeUnit.MILLISECONDS)
                .setField(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, systolicBP)
                .setField(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC, diastolicBP)
                .build();
        DataSet bloodPresureDataSet = DataSet.builder(ESPAR_bloodPresureSource)
                .add(dataPoint_bloodPresure)
                .build();


        // The identifier joins the package name and the current milliseconds, so each call
        // normally creates a distinct session. Name, description and activity are fixed strings.
        Session session = new Session.Builder()
                .setName("body scale")
                .setIdentifier(context.getPackageName() + " " + TimeUtils.getNowMills())
                .setDescription("description")
                .setStartTime(sessionStartTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .setActivity("running")
                .build();
        // Both data sets are attached to the same session request, so one insert carries the heart
        // rate and the blood pressure together.
        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(heartRateDataSet)
                .addDataSet(bloodPresureDataSet)
                .build();
        //notify google fit.
        Fitness
                .getSessionsClient(context, googleSignInAccount)
                .insertSession(insertRequest)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Only the log records the result: the caller gets no callback, and the
                        // method returns before the insert completes.
                        if (task.isSuccessful()) {
                            AnkeLog.e("GoogleFitUtils:", "successfully inserted running session");
                        } else {
                            AnkeLog.e("GoogleFitUtils:", "Failed to insert running session: " + task
                                    .getException());
                        }
                    }
                });
    }


    /**
     * 插入身高到GoogleFit
     * @param context 当期activity的上下文
     * @param acc google账号数据
     * @param height 身高
     */
    public static void insertHeightToGoogleFit(Context context , GoogleSignInAccount acc, float height){



        final Calendar cal = Calendar.getInstance();
        Date now = new Date();
        cal.setTime(now);
        long endTime = cal.getTimeInMillis();
        // Same 5 ms spacing as the vital-signs insert: the height point is 5 ms before now, and
        // the session starts 5 ms before that.
        cal.add(Calendar.MILLISECOND, -5);
        long heightTime = cal.getTimeInMillis();
        cal.add(Calendar.MILLISECOND, -5);
        long sessionStartTime = cal.getTimeInMillis();

        // Unlike insertDataToGoogleFit, here the caller supplies the account, so that account and
        // its grants decide where the height is written.
        DataSource MiiHealth_HeightSource = new DataSource.Builder()
                .setAppPackageName(context.getPackageName())
                .setDataType(DataType.TYPE_HEIGHT)
                .setType(DataSource.TYPE_RAW)
                .build();
        // Height is stored as the given float unchanged; no unit conversion happens here.
        DataPoint dataPoint_Height = DataPoint.builder(MiiHealth_HeightSource)
                .setTimestamp(heightTime, TimeUnit.MILLISECONDS)
                .setField(Field.FIELD_HEIGHT, height)
                .build();
        DataSet heightDataSet = DataSet.builder(MiiHealth_HeightSource)
                .add(dataPoint_Height)
                .build();

        Session session = new Session.Builder()
                .setName("body scale")
                .setIdentifier(context.getPackageName() + " " + TimeUtils.getNowMills())
                .setDescription("description")
                .setStartTime(sessionStartTime, TimeUnit.MILLISECONDS)
                .setEndTime(endTime, TimeUnit.MILLISECONDS)
                .setActivity("running")
                .build();
        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(heightDataSet)
                .build();
        //notify google fit.
        Fitness
                .getSessionsClient(context, acc)
                .insertSession(insertRequest)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Task listeners added without an executor run on the main thread, which
                        // is what lets the toasts be shown directly from this callback.
                        if (task.isSuccessful()) {
                            AnkeLog.e("GoogleFitUtils:", "successfully inserted running session");
                            Toast.makeText(context,"successfully", Toast.LENGTH_LONG).show();
                        } else {
                            AnkeLog.e("GoogleFitUtils:", "Failed to insert running session: " + task
                                    .getException());
                            Toast.makeText(context,"Failed", Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }





    /**
     * 访问GoogleFit
     * <p>
     * * @param acc google账号数据
     */
    public static void accessGoogleFit(Context context, GoogleSignInAccount acc) {
        // The range runs from exactly one calendar year before now up to now. It is found by
        // subtracting a year from the same Calendar after the end time has been read.
        final Calendar calNow = Calendar.getInstance();

        final Date now = new Date();
        calNow.setTime(now);
        long endTime = calNow.getTimeInMillis();

        calNow.add(Calendar.YEAR, -1);
        long startTime = calNow.getTimeInMillis();

        // Daily buckets over a year give roughly 365 aggregated step totals, each summing the step
        // deltas recorded that day.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                //查询最近一年的步数，按天汇总
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .bucketByTime(1, TimeUnit.DAYS)
                .build();

        // 通过History API异步读取数据
        Fitness.getHistoryClient(context, acc)
                .readData(readRequest)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse response) {
                        // The response is not read here; success is only logged, so callers get no
                        // step data back from this method.
                        AnkeLog.d("GoogleFitUtils", "OnSuccess()");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure( Exception e) {
                        // A failure is logged with its exception and is neither rethrown nor
                        // reported to the caller.
                        AnkeLog.d("GoogleFitUtils", "OnFailure()", e);
                    }
                });
    }

}
