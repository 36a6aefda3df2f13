/*
 * Builds a report from heart-rate and blood-oxygen data on a background thread: a PDF of rendered
 * pages, then a CSV of the raw rows. doInBackground runs the PDF step first and the CSV step
 * second. Each success is published as progress 1 or 2, which onProgressUpdate turns into the
 * matching CallBack method on the UI thread. The PDF step also keeps scaled copies of each
 * section's first page as thumbnails for that callback. onPostExecute reports onFinish if either
 * file was written, and onError only if both failed.
 */
package com.garsavel.bloodoxygen.oximeter.module.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.BloodOxygen;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.HeartRateReport;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CreatePdfReportTask extends AsyncTask<Void, Integer, Boolean> {

    String filePath;
    private String fileName;
    private CallBack callBack;
    private Context context;
    private HeartRateReport heartRateReport;

    private BloodOxygen bloodOxygen;
    private String startDate;
    private String endDate;
    private String name;
    private String sex;
    private String birth;

    private boolean create_pdf_success = false;
    private boolean create_csv_success = false;
    private Paint paint = new Paint();
    private Bitmap blood_oxygen_thumb;
    private Bitmap heart_rate_thumb;
    private int data_lenght = 0;

    private List<Bitmap> heart_rate_pages;
    private List<Bitmap> blood_oxygen_pages;

    /**
     * Both output paths are filePath + fileName plus an extension, with no separator added, so
     * filePath must end in one. For example, dir/ and r1 give dir/r1.pdf and dir/r1.csv.
     */
    public CreatePdfReportTask(Context context, String filePath, String fileName, HeartRateReport heartRateReport, BloodOxygen bloodOxygen, String startDate, String endDate, String name, String sex, String birth) {
        this.context = context;
        this.heartRateReport = heartRateReport;
        this.bloodOxygen = bloodOxygen;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.sex = sex;
        this.birth = birth;
        this.filePath = filePath;
        this.fileName = fileName;
        initPaint();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The PDF step runs first because it fills the thumbnail fields that progress 1 hands to
        // the callback.
        create_pdf_success = CreatePdf(filePath + fileName + ".pdf");
        if (create_pdf_success) publishProgress(1);
        // The CSV step runs whether or not the PDF succeeded, so either file can exist on its own.
        create_csv_success = CreateCsv(filePath + fileName + ".csv");
        if (create_csv_success) publishProgress(2);
        // This return value is unused; onPostExecute decides from the two success flags.
        return null;
    }

    private boolean CreateCsv(String filePath) {
        // Any exception, including one from a null report or list, becomes false and does not
        // propagate.
        try {
            File csvfile = new File(filePath);
            if (!csvfile.exists()) {
                csvfile.createNewFile();
            }
            // Opening a FileOutputStream truncates an existing file, so a rerun replaces its
            // content instead of appending.
            try (FileOutputStream fileOutputStream = new FileOutputStream(csvfile)) {
                // The heart-rate section is written before the blood-oxygen section, and each ends
                // with a blank line.
                write_heart_rate(fileOutputStream);
                write_blood_oxygen(fileOutputStream);
                fileOutputStream.flush();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void write_blood_oxygen(FileOutputStream fileOutputStream) throws IOException {
        // getBytes uses the platform default charset, so localized resource text is encoded in
        // that charset.
        fileOutputStream.write((context.getString(R.string.blood_text_blood_oxygen_data) + "\r\n").getBytes());
        StringBuffer title = new StringBuffer();
        title.append(context.getString(R.string.blood_text_blood_oxygen_table_head));
        // Appends 1480 wave column headers, P1 through P1480, after the resource text.
        for (int j = 1; j <= 1480; j++) {
            title.append(",P" + j);
        }
        title.append("\r\n");
        fileOutputStream.write(title.toString().getBytes());
        // Each row holds the time, SpO2 rounded with a percent sign, PI and bpm rounded, then the
        // wave text as stored. For example, sao2 97.6, pi 2.4 and bpm 71.5 give 98%,2,72.
        for (BloodOxygen.BloodOxygenWaveData bloodOxygenWaveData : bloodOxygen.getList()) {
            fileOutputStream.write(String.format("%s,%d%%,%d,%d,%s\r\n",
                    DateUtil.DateToString(bloodOxygenWaveData.getCtime()),
                    Math.round(bloodOxygenWaveData.getSao2()),
                    Math.round(bloodOxygenWaveData.getPi()),
                    Math.round(bloodOxygenWaveData.getBpm()),
                    bloodOxygenWaveData.getWave()).getBytes());
        }
        fileOutputStream.write("\r\n".getBytes());
    }

    private void write_heart_rate(FileOutputStream fileOutputStream) throws IOException {
        fileOutputStream.write((context.getString(R.string.blood_text_heart_rate_report) + "\r\n").getBytes());
        // The table head is written exactly as the resource holds it, with no line break added,
        // unlike the section title above.
        fileOutputStream.write((context.getString(R.string.blood_text_heart_rate_table_head)).getBytes());
        for (HeartRateReport.HreatRateData hreatRateData : heartRateReport.getList()) {
            // Minimum and maximum bpm are written as stored; only the average is rounded.
            fileOutputStream.write(String.format("%s,%d,%d,%d\r\n",
                    DateUtil.DateToString(hreatRateData.getCtime()),
                    hreatRateData.getMin_bpm(),
                    hreatRateData.getMax_bpm(),
                    Math.round(hreatRateData.getAvg_bpm())).getBytes());
        }
        fileOutputStream.write(("\r\n").getBytes());
    }

    private boolean CreatePdf(String filePath) {
        // CreateReportPage renders the report into two lists of page bitmaps, which this method
        // then embeds and recycles.
        CreateReportPage createReportPage = new CreateReportPage(context, heartRateReport, bloodOxygen, startDate, endDate, name, sex, birth);
        createReportPage.createPages();
        blood_oxygen_pages = createReportPage.getBlood_oxygen_pages();
        heart_rate_pages = createReportPage.getHeart_rate_pages();
        // Without pages for both sections no PDF is started, so both thumbnails stay unset.
        if (bloodOxygen == null || heart_rate_pages == null || blood_oxygen_pages.size() == 0 || heart_rate_pages.size() == 0) {
            return false;
        }
        // Page size is in PDF points with zero margins; the 826x1048 thumbnails below are exactly
        // one third of it on each axis.
        Rectangle rectangle = new Rectangle(2478f, 3144f);
        Document document = new Document(rectangle, 0, 0, 0, 0);
        try {
            // If opening the file or adding a page fails, the catch prints the stack trace and the
            // method falls through to return false.
            PdfWriter.getInstance(document, new FileOutputStream(filePath));
            document.open();
            for (int j = 0; j < heart_rate_pages.size(); j++) {
                document.newPage();
                Bitmap bitmap = heart_rate_pages.get(j);
                // The thumbnail has to be made here, because changeSize draws from this bitmap and
                // the bitmap is recycled at the end of the loop.
                if (j == 0) {
                    heart_rate_thumb = BitmapUtil.changeSize(bitmap, 826, 1048);
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Each page is embedded as PNG, a lossless format for which Android ignores the
                // quality argument.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                // scaleToFit keeps the image's aspect ratio while fitting it inside the page.
                image.scaleToFit(rectangle);
                document.add(image);
                // Recycling each page right after adding it frees its pixels before the next page
                // is encoded.
                BitmapUtil.recycleBitMap(bitmap);
            }
            // Clearing drops references to bitmaps that are already recycled.
            heart_rate_pages.clear();
            for (int j = 0; j < blood_oxygen_pages.size(); j++) {
                document.newPage();
                Bitmap bitmap = blood_oxygen_pages.get(j);
                if (j == 0) {
                    blood_oxygen_thumb = BitmapUtil.changeSize(bitmap, 826, 1048);
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                Image image = Image.getInstance(stream.toByteArray());
                image.scaleToFit(rectangle);
                document.add(image);
                BitmapUtil.recycleBitMap(bitmap);
            }
            blood_oxygen_pages.clear();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally ends the document on both success and failure.
            document.close();
        }
        return false;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void recycleBitMap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... integers) {
        // Runs on the UI thread. Progress 1 is published only after CreatePdf returned true, which
        // means both section lists were non-empty and both thumbnails were set.
        int id = integers[0];
        if (id == 1) {
            if (callBack != null) {
                callBack.onCreatePdfSuccess(blood_oxygen_thumb, heart_rate_thumb);
            }
        } else if (id == 2) {
            if (callBack != null) {
                callBack.onCreateCsvSuccess();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // The Boolean argument is always null here, so only the two flags decide between onFinish
        // and onError.
        if (create_csv_success || create_pdf_success) {
            if (callBack != null) {
                callBack.onFinish();
            }
        } else {
            if (callBack != null) {
                callBack.onError();
            }
        }
    }


    @Override
    protected void onCancelled() {

    }


    /**
     * onCreatePdfSuccess and onCreateCsvSuccess each fire at most once, before exactly one of
     * onFinish or onError. Every call is skipped while no CallBack has been set.
     */
    public interface CallBack {
        void onCreatePdfSuccess(Bitmap bloodOxygenBitmap, Bitmap heartRateBitmap);

        void onCreateCsvSuccess();

        void onFinish();

        void onError();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
