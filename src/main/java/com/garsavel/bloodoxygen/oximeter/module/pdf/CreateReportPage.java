/*
 * Renders a two-section health report (heart rate, then blood oxygen) as full-page 2478×3144
 * RGB_565 bitmaps that another component can place into a PDF. createPages builds both page lists,
 * and the two getters return null until it has run. Each page builder stacks smaller bitmaps
 * (header, chart, table head or wave title, then one row or wave card per record) down a page. It
 * tracks the next free y in the shared height field and starts a fresh page when the next piece
 * would pass 90 px above the bottom. All drawing helpers share the same paint, textPaint and
 * dotLinePaint objects, so each one sets the color, alignment and style it needs before drawing.
 */
package com.garsavel.bloodoxygen.oximeter.module.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextPaint;
import android.text.TextUtils;

import com.garsavel.bloodoxygen.oximeter.R;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.BloodOxygen;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.HeartRateReport;
import com.garsavel.bloodoxygen.oximeter.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CreateReportPage {
    private HeartRateReport heartRateReport;
    private BloodOxygen bloodOxygenReport;
    private String startDate;
    private String endDate;
    private String name;
    private String sex;
    private String birth;
    private Paint paint;
    TextPaint textPaint;
    private Paint dotLinePaint;
    /**
     * Vertical cursor in page pixels, shared by both page builders; each builder resets it to 0
     * before drawing its first page.
     */
    private int height = 0;
    private Context context;
    ArrayList<Bitmap> pdfBitmaps = new ArrayList<>();
    private List<Bitmap> blood_oxygen_pages;
    private List<Bitmap> heart_rate_pages;

    /**
     * Page size in pixels; every page bitmap from CreateNewPage and every full-width strip uses
     * these dimensions.
     */
    private int page_height = 3144;
    private int page_width = 2478;
    private int heart_rate_table_width = 2058;
    private int heart_rate_chart_height = 0;
    private int heart_rate_chart_width = 0;
    /**
     * Height of the strip from getHeader; it is also the y where the chart starts on a section's
     * first page.
     */
    private int header_height = 531;

    public CreateReportPage(Context context,
                            HeartRateReport heartRateReport,
                            BloodOxygen bloodOxygenReport,
                            String startDate,
                            String endDate,
                            String name,
                            String sex,
                            String birth
    ) {
        // initPaint runs first, so the paints exist before any drawing call; it needs no
        // constructor argument.
        initPaint();
        this.context = context;
        this.heartRateReport = heartRateReport;
        this.bloodOxygenReport = bloodOxygenReport;

        this.startDate = startDate;
        this.endDate = endDate;

        this.name = name;
        this.sex = sex;
        this.birth = birth;
    }

    /**
     * Sets up the three shared paints: a faux-bold anti-aliased text paint, a 4 px round-capped
     * stroke paint, and a 2 px stroke paint with 4-on/4-off dashes for the minor grid lines.
     */
    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        dotLinePaint = new Paint();
        dotLinePaint.setStyle(Paint.Style.STROKE);
        dotLinePaint.setAntiAlias(true);
        dotLinePaint.setStrokeWidth(2f);
        dotLinePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));
    }

    public List<Bitmap> getHeart_rate_pages() {
        return heart_rate_pages;
    }

    public List<Bitmap> getBlood_oxygen_pages() {
        return blood_oxygen_pages;
    }

    /**
     * Heart-rate pages are built first, then blood-oxygen pages; both overwrite any lists from an
     * earlier call.
     */
    public void createPages() {
        heart_rate_pages = createHeartRatePages();
        blood_oxygen_pages = createBloodOxygenPages();
    }

    private List<Bitmap> createHeartRatePages() {
        List<Bitmap> pdfBitmaps = new ArrayList<>();

        Bitmap bitmap = CreateNewPage();
        Canvas c = new Canvas(bitmap);
        // Reset because createBloodOxygenPages uses the same cursor.
        height = 0;
        c.drawColor(Color.WHITE);

        Bitmap header = getHeader(getResString(R.string.blood_text_heart_rate_report));
        c.drawBitmap(header, 0, height, paint);
        height += header.getHeight();

        Bitmap chart = getHeartRate();
        c.drawBitmap(chart, 0, height, paint);
        height += chart.getHeight();

        Bitmap tableHead = getTableHead();
        // The table is 2058 px wide, and x 213 centres it on the 2478 px page ((2478 - 2058) / 2 =
        // 210, plus a few pixels).
        c.drawBitmap(tableHead, 213, height, paint);
        height += tableHead.getHeight();
        Bitmap dataBitMap = null;
        // On the first page the rows start at 531 + 1327 + 270 = 2128, and each row adds 135 - 4 =
        // 131. After 7 rows height is 3045, and 3045 + 131 = 3176 > 3054, so the 8th row opens
        // page two. On later pages the rows start at 90 + 270 = 360, so 20 rows fit (360 + 20 ×
        // 131 = 2980).
        for (int i = 0; i < this.heartRateReport.getList().size(); i++) {
            if (dataBitMap != null) {
                BitmapUtil.recycleBitMap(dataBitMap);
            }
            dataBitMap = getDataBitMap(this.heartRateReport.getList().get(i));
            // The row is counted 4 px shorter because each row is drawn 4 px higher than the
            // cursor, so its top border lies over the bottom border of the row or table head above
            // it.
            if (height + dataBitMap.getHeight() - 4 > page_height - 90) { // 新建一页
                pdfBitmaps.add(bitmap);
                bitmap = CreateNewPage();
                c = new Canvas(bitmap);
                c.drawColor(Color.WHITE);
                height = 90;
                // The table head bitmap is reused to repeat the column titles at the top of every
                // continuation page, so it is recycled only after the loop.
                c.drawBitmap(tableHead, 213, height, paint);
                height += tableHead.getHeight();
            }
            c.drawBitmap(dataBitMap, 213, height - 4, paint);
            height += dataBitMap.getHeight() - 4;
        }
        // The last page is added after the loop, so at least one page is always returned, even
        // when the list is empty.
        pdfBitmaps.add(bitmap);

        BitmapUtil.recycleBitMap(header);
        BitmapUtil.recycleBitMap(chart);
        BitmapUtil.recycleBitMap(tableHead);
        return pdfBitmaps;
    }

    private Bitmap CreateNewPage() {
        return Bitmap.createBitmap(page_width, page_height, Bitmap.Config.RGB_565);
    }

    /**
     * Builds the 531 px report header: the section title and icon on the left, the date range
     * below them, and name, birth date and gender right-aligned at x 2328. The type argument is
     * only the title text.
     */
    public Bitmap getHeader(String type) {
        Bitmap bitmap = Bitmap.createBitmap(page_width, header_height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // draw_text adds the font size to y, so 291 is about where the 66 px title's top goes and
        // its baseline lands at 357.
        draw_text(c, type, 114, 291, 66, textPaint);
        Bitmap icon = getBitmap(R.drawable.blood_report_head_icon, 174, 168);
        c.drawBitmap(icon, 90, 102, textPaint);
        textPaint.setColor(getColor(R.color.blood_text_616161));
        draw_text(c, String.format(getResString(R.string.blood_text_from_to), startDate, endDate), 114, 393, 48, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        draw_text(c, name, 2328, 225, 54, textPaint);
        draw_text(c, getResString(R.string.blood_text_date_of_birth) + birth, 2328, 309, 48, textPaint);
        draw_text(c, getResString(R.string.blood_text_gender) + sex, 2328, 393, 48, textPaint);

        icon.recycle();
        return bitmap;
    }

    /**
     * Builds the 1327 px heart-rate block: the overall average as label + red value + "bpm", the
     * daily chart, and a legend underneath.
     */
    public Bitmap getHeartRate() {
        Bitmap bitmap = Bitmap.createBitmap(page_width, 1327, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        // 平均心率
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        int left, width, len;
        left = 114;

        // Widths are measured first so the value can start 62 px after the label and "bpm" 12 px
        // after the value. getTextWidth changes textPaint's size, so draw_text sets it again
        // before each draw.
        width = getTextWidth(getResString(R.string.blood_text_average_heart_rate) + ":", 66);

        len = left + width + 62;
        width = getTextWidth(String.valueOf(round(heartRateReport.getAvg_bpm())), 78);
        draw_text(c, getResString(R.string.blood_text_average_heart_rate) + ":", 114, 72, 66, textPaint);
        draw_text(c, "bpm", len + width + 12, 84, 54, textPaint);

        // The color changes only after the black label and "bpm" are drawn, so only the number is
        // red.
        textPaint.setColor(getColor(R.color.blood_text_fa124d));
        draw_text(c, String.valueOf(round(heartRateReport.getAvg_bpm())), len, 66, 78, textPaint);

        drawAxis(c);
        drawData(c);

        // drawData leaves textPaint centred and gray, so alignment is reset here; the legend text
        // then keeps the gray color.
        textPaint.setTextAlign(Paint.Align.LEFT);
        draw_text(c, getResString(R.string.blood_text_average_heart_rate), 651, 1170, 48, textPaint);
        draw_text(c, getResString(R.string.blood_text_max_and_min_heart_rate), 1512, 1170, 48, textPaint);

        paint.setColor(getColor(R.color.blood_text_fa124d));
        paint.setStrokeWidth(15);
        // Legend keys that match the chart marks: a dot for the daily average and a thick vertical
        // bar for the max/min range.
        c.drawCircle(609, 1204, 9, paint);
        c.drawLine(1470, 1218 - 33, 1470, 1218, paint);
        paint.setStrokeWidth(4);
        return bitmap;
    }

    /**
     * Plot frame spans x 177–2328 and y 345–1101, which is 756 px for 0–180 bpm, i.e. 4.2 px per
     * bpm. The 17 inner lines sit every 42 px (10 bpm): lines at 20-bpm steps are solid and those
     * in between are dashed.
     */
    private void drawAxis(Canvas c) {
        paint.setColor(getColor(R.color.blood_text_b8b8b8));
        c.drawRect(177, 345, 2328, 1101, paint);
        dotLinePaint.setColor(getColor(R.color.blood_text_b8b8b8));
        for (int i = 1; i <= 17; i++) {
            if (i % 2 == 0) {
                c.drawLine(177, 345 + i * 42, 2328, 345 + i * 42, paint);
            } else {
                c.drawLine(177, 345 + i * 42, 2328, 345 + i * 42, dotLinePaint);
            }
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(36);
        textPaint.setColor(getColor(R.color.blood_text_616161));
        for (int i = 0; i <= 9; i++) {
            // Labels 0, 20 … 180 step 84 px (20 bpm); the baseline is 18 px below each grid line,
            // roughly centring the 36 px text on it.
            c.drawText(String.valueOf(i * 20), 160, 1119 - i * 84, textPaint);
        }
    }

    /**
     * Lays one column per calendar day from startDate to endDate, then plots each record at its
     * day's column. The average is a dot joined by a line, and min to max is a 15 px bar.
     */
    private void drawData(Canvas c) {
        Date startTime = DateUtil.strToDate(startDate);
        Date endTime = DateUtil.strToDate(endDate);

        textPaint.setColor(getColor(R.color.blood_text_b8b8b8));
        int distance = DateUtil.calcDateDistance(startTime, endTime);
        // The plot width 2151 is split into distance + 2 steps, so one empty step is left at each
        // side. For a 7-day range (distance 6), step = 268.875, and the days sit at x 445.875 …
        // 2059.125.
        float step = 2151f / (distance + 2);
        paint.setColor(getColor(R.color.blood_text_b8b8b8));
        for (int i = 0; i <= distance; i++) {
            float x = 177 + (i + 1) * step;
            c.drawLine(x, 345, x, 1101, paint);

            // 24L forces long arithmetic; in int, i × 86,400,000 would overflow from i = 25
            // onward.
            long t = startTime.getTime() + i * 24L * 60 * 60 * 1000;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(20);
            c.drawText(DateUtil.getDay(DateUtil.Long2Date(t)), x, 1147, textPaint);
        }

        Path path = new Path();
        for (int i = 0; i < heartRateReport.getList().size(); i++) {
            HeartRateReport.HreatRateData hreatData = heartRateReport.getList().get(i);

            paint.setColor(getColor(R.color.blood_text_fa124d));
            paint.setStrokeWidth(15);

            // The x position comes from the record's day offset rather than its list index, so
            // missing days leave gaps instead of shifting the points left.
            int offset = DateUtil.calcDateDistance(startTime, hreatData.getCtime());
            float x = 177 + (offset + 1) * step;
            if (i == 0) {
                // Worked value: an average of 75 bpm maps to y = 1101 - 75 × 4.2 = 786.
                path.moveTo(x, 1101 - hreatData.getAvg_bpm() * 4.2f);
            } else {
                path.lineTo(x, 1101 - hreatData.getAvg_bpm() * 4.2f);
            }

            c.drawCircle(x, 1101 - hreatData.getAvg_bpm() * 4.2f, 9, paint);
            c.drawLine(x, 1101 - hreatData.getMax_bpm() * 4.2f, x,
                    1101 - hreatData.getMin_bpm() * 4.2f, paint);
            // The stroke width goes back to 4 after each point because the same paint later draws
            // the path and the table borders.
            paint.setStrokeWidth(4);
        }

        // A path with a single moveTo draws nothing useful, so the connecting line is drawn only
        // for two or more records.
        if (heartRateReport.getList().size() > 1) {
            paint.setStrokeWidth(4);
            c.drawPath(path, paint);
            paint.setStrokeWidth(4);
        }
    }

    /**
     * Draws the 270 px table head: a "Heart rate" title and a legend on top, then a bordered title
     * row. The column dividers at 867, 1251 and 1659 must match getDataBitMap so the rows line up
     * under it.
     */
    public Bitmap getTableHead() {
        Bitmap bitmap = Bitmap.createBitmap(2058, 270, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        // 表格
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        draw_text(c, getResString(R.string.blood_text_heart_rate), 30, 0, 66, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(getColor(R.color.blood_text_b8b8b8));
        String text = getResString(R.string.blood_text_compare_average);
        // The legend items are placed right to left from the measured text width: a gray dot, then
        // the red triangle 100 px left, then the green triangle 150 px left.
        int len = getTextWidth(text, 42);
        draw_text(c, getResString(R.string.blood_text_compare_average), 2040, 15, 42, textPaint);
        paint.setColor(getColor(R.color.blood_text_b8b8b8));
        // The fill style is switched back to STROKE straight after, since every later rectangle
        // and line assumes outline drawing.
        paint.setStyle(Paint.Style.FILL);
        c.drawCircle(2040 - len - 50 + 12, 36, 12, paint);
        paint.setStyle(Paint.Style.STROKE);
        Bitmap red_triangle_img, green_triangle_img;
        red_triangle_img = getBitmap(R.drawable.blood_red_triangle, 24, 24);
        green_triangle_img = getBitmap(R.drawable.blood_green_triangle, 24, 24);
        c.drawBitmap(red_triangle_img, 2040 - len - 100, 24, paint);
        c.drawBitmap(green_triangle_img, 2040 - len - 150, 24, paint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        c.drawRect(2, 90, 2057, 268, paint);
        c.drawLine(867, 90, 867, 268, paint);
        c.drawLine(1251, 90, 1251, 268, paint);
        c.drawLine(1659, 90, 1659, 268, paint);
        textPaint.setColor(getColor(R.color.blood_text_616161));
        // The x values are column centres: 435 ≈ 867/2, 1059 = (867+1251)/2, 1455 = (1251+1659)/2,
        // 1854 ≈ (1659+2058)/2.
        draw_text(c, getResString(R.string.blood_text_date), 435, 135, 60, textPaint);
        draw_text(c, getResString(R.string.blood_text_max), 1059, 135, 60, textPaint);
        draw_text(c, getResString(R.string.blood_text_min), 1455, 135, 60, textPaint);
        draw_text(c, getResString(R.string.blood_text_average), 1854, 135, 60, textPaint);

        red_triangle_img.recycle();
        green_triangle_img.recycle();

        return bitmap;
    }

    /**
     * Draws one 135 px table row for a day's record: its date, max, min and rounded average,
     * followed by a marker comparing that average with the report's overall average.
     */
    public Bitmap getDataBitMap(HeartRateReport.HreatRateData hreatRateData) {
        Bitmap bitmap = Bitmap.createBitmap(2058, 135, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        c.drawRect(2, 2, 2057, 133, paint);
        c.drawLine(867, 2, 867, 133, paint);
        c.drawLine(1251, 2, 1251, 133, paint);
        c.drawLine(1659, 2, 1659, 133, paint);
        textPaint.setColor(getColor(R.color.blood_text_616161));
        draw_text(c, DateUtil.DateToString(hreatRateData.getCtime()), 435, 30, 54, textPaint);
        draw_text(c, String.valueOf(hreatRateData.getMax_bpm()), 1059, 30, 54, textPaint);
        draw_text(c, String.valueOf(hreatRateData.getMin_bpm()), 1455, 30, 54, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The average is right-aligned at the column centre so its 40 px marker at x 1884 sits
        // just after the number.
        draw_text(c, String.valueOf(round(hreatRateData.getAvg_bpm())), 1854, 30, 54, textPaint);

        Bitmap red_triangle_img, green_triangle_img;
        red_triangle_img = getBitmap(R.drawable.blood_red_triangle, 40, 40);
        green_triangle_img = getBitmap(R.drawable.blood_green_triangle, 40, 40);
        // The comparison uses the raw floats: red triangle if above the overall average, green if
        // below, and a gray filled circle only on exact equality.
        if (hreatRateData.getAvg_bpm() > heartRateReport.getAvg_bpm()) {
            c.drawBitmap(red_triangle_img, 1884, 44, paint);
        } else if (hreatRateData.getAvg_bpm() < heartRateReport.getAvg_bpm()) {
            c.drawBitmap(green_triangle_img, 1884, 44, paint);
        } else {
            paint.setColor(getColor(R.color.blood_text_b8b8b8));
            paint.setStyle(Paint.Style.FILL);
            c.drawCircle(1884 + 20, 44 + 20, 20, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
        red_triangle_img.recycle();
        green_triangle_img.recycle();
        return bitmap;
    }

    /**
     * Builds the blood-oxygen pages. On the first page the wave cards start at 531 + 810 + 180 =
     * 1521. Each card is 489 px plus a 75 px gap, so 2 cards fit there (the 3rd would end at 3138
     * > 3054). Later pages start at 90 and fit 5 cards.
     */
    private List<Bitmap> createBloodOxygenPages() {
        List<Bitmap> pdfBitmaps = new ArrayList<>();

        Bitmap bitmap = CreateNewPage();
        Canvas c = new Canvas(bitmap);
        height = 0;
        c.drawColor(Color.WHITE);

        Bitmap header = getHeader(getResString(R.string.blood_text_blood_oxygen_report));
        c.drawBitmap(header, 0, height, paint);
        height += header.getHeight();

        Bitmap chart = getBloodOxygenChartBitmap();
        c.drawBitmap(chart, 0, height, paint);
        height += chart.getHeight();

        Bitmap waveTitle = getWaveTitleBitmap();
        c.drawBitmap(waveTitle, 0, height, paint);
        height += waveTitle.getHeight();

        Bitmap waveBitmap = null;
        for (int i = 0; i < this.bloodOxygenReport.getList().size(); i++) {
            if (waveBitmap != null) {
                BitmapUtil.recycleBitMap(waveBitmap);
            }
            BloodOxygen.BloodOxygenWaveData data = this.bloodOxygenReport.getList().get(i);
            waveBitmap = getWaveBitmap(data);
            // Unlike the heart-rate table, the 75 px gap is not counted in this fit test, only the
            // card's own height.
            if (height + waveBitmap.getHeight() > page_height - 90) { // 新建一页
                pdfBitmaps.add(bitmap);
                bitmap = CreateNewPage();
                c = new Canvas(bitmap);
                c.drawColor(Color.WHITE);
                height = 90;
            }
            // Cards are 2253 px wide, and x 114 matches the left margin of the titles above.
            c.drawBitmap(waveBitmap, 114, height - 1, paint);
            height += waveBitmap.getHeight() + 75;
        }
        pdfBitmaps.add(bitmap);

        BitmapUtil.recycleBitMap(header);
        BitmapUtil.recycleBitMap(chart);
        BitmapUtil.recycleBitMap(waveTitle);
        return pdfBitmaps;
    }

    /**
     * Builds the 810 px blood-oxygen block: the title, the axes and the daily average points.
     */
    private Bitmap getBloodOxygenChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(2478, 810, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);


        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);

        draw_text(c, getResString(R.string.blood_text_blood_oxygen_concentration), 114, 72, 66, textPaint);

        drawBloodOxygenAxis(c);
        drawBloodOxygenData(c);
        return bitmap;
    }

    /**
     * Plot frame spans x 200–2410 and y 243–693, which is 450 px for 80–110 %, i.e. 15 px per
     * percent. The inner lines every 75 px (5 %) alternate dashed and solid, with solid on the
     * even lines.
     */
    private void drawBloodOxygenAxis(Canvas c) {
        // 血氧axis
        paint.setColor(getColor(R.color.blood_text_b8b8b8));
        c.drawRect(200, 243, 2410, 693, paint);
        dotLinePaint.setColor(getColor(R.color.blood_text_b8b8b8));
        for (int i = 1; i <= 5; i++) {
            if (i % 2 == 0) {
                c.drawLine(200, 243 + i * 75, 2410, 243 + i * 75, paint);
            } else {
                c.drawLine(200, 243 + i * 75, 2410, 243 + i * 75, dotLinePaint);
            }
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(36);
        textPaint.setColor(getColor(R.color.blood_text_616161));
        for (int i = 0; i <= 3; i++) {
            // Labels 80, 90, 100, 110 step 150 px; +18 moves the baseline so the 36 px text
            // centres on its line.
            c.drawText(String.valueOf(i * 10 + 80), 180, 693 - i * 150 + 18, textPaint);
        }

    }

    /**
     * Same day-column layout as the heart-rate chart, with width 2210 and left edge 200, plotting
     * only each day's average SpO₂.
     */
    private void drawBloodOxygenData(Canvas c) {
        Date startTime = DateUtil.strToDate(startDate);
        Date endTime = DateUtil.strToDate(endDate);

        textPaint.setColor(getColor(R.color.blood_text_b8b8b8));
        int distance = DateUtil.calcDateDistance(startTime, endTime);
        float step = 2210f / (distance + 2);
        paint.setColor(getColor(R.color.blood_text_b8b8b8));
        for (int i = 0; i <= distance; i++) {
            float x = 200 + (i + 1) * step;
            c.drawLine(x, 243, x, 693, paint);

            long t = startTime.getTime() + i * 24L * 60 * 60 * 1000;
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(20);
            c.drawText(DateUtil.getDay(DateUtil.Long2Date(t)), x, 739, textPaint);
        }

        Path path = new Path();
        for (int i = 0; i < bloodOxygenReport.getAvg_list().size(); i++) {
            BloodOxygen.BloodOxygenAvgData avgData = bloodOxygenReport.getAvg_list().get(i);

            paint.setColor(getColor(R.color.blood_text_55acf1));
            paint.setStrokeWidth(15);

            int offset = DateUtil.calcDateDistance(startTime, avgData.getCtime());
            float x = 200 + (offset + 1) * step;
            // Worked value: 96 % maps to y = 693 - 16 × 15 = 453. Values below 80 land under the
            // frame's bottom edge.
            float y = 693 - (avgData.getSao2() - 80) * 15;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

            c.drawCircle(x, y, 8, paint);
            paint.setStrokeWidth(4);
        }

        if (bloodOxygenReport.getAvg_list().size() > 1) {
            paint.setStrokeWidth(4);
            c.drawPath(path, paint);
        }
    }


    /**
     * A 180 px strip holding only the waveform section title; it is drawn once, on the first
     * blood-oxygen page.
     */
    private Bitmap getWaveTitleBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(page_width, 180, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        draw_text(c, getResString(R.string.blood_text_blood_oxygen_waveform), 114, 36, 66, textPaint);
        return bitmap;
    }

    /**
     * Side effect: leaves textPaint at the given size.
     */
    private int getTextWidth(String text, int size) {
        textPaint.setTextSize(size);
        return (int) textPaint.measureText(text);
    }

    /**
     * Draws one measurement card on a resized background image: the rounded SpO₂ value with its
     * unit, the measurement time, and the waveform. The waveform comes from the record's
     * comma-separated sample string.
     */
    private Bitmap getWaveBitmap(BloodOxygen.BloodOxygenWaveData waveData) {
        Bitmap bitmap = Bitmap.createBitmap(2253, 489, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        c.drawColor(Color.WHITE);

        List<Float> data_list = new ArrayList<>();
        // An empty or null wave string gives no samples, and draw_line then adds no points. A
        // non-numeric entry makes Float.parseFloat throw.
        if (!TextUtils.isEmpty(waveData.getWave())) {
            String[] waves = waveData.getWave().split(",");
            for (String wave : waves) {
                data_list.add(Float.parseFloat(wave));
            }
        }

        Bitmap wave_bg = getBitmap(R.drawable.blood_ic_blood_oxygen_bg, 2253, 489);
        Bitmap icon = getBitmap(R.drawable.blood_report_icon, 76, 76);
        c.drawBitmap(wave_bg, 0, 0, paint);
        c.drawBitmap(icon, 42, 24, paint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        int left = 144;
        int width = getTextWidth(String.valueOf(round(waveData.getSao2())), 72);
        draw_text(c, String.valueOf(round(waveData.getSao2())), left, 12, 72, textPaint);
        // The unit is placed 12 px after the measured width of the value; 39 versus 12 drops the
        // smaller 42 px text onto roughly the same baseline as the 72 px value.
        draw_text(c, "SpO₂(%)", left + width + 12, 39, 42, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        draw_text(c, getResString(R.string.blood_text_measure_at) + DateUtil.DateTimeToString(waveData.getCtime()), 2157, 21, 54, textPaint);


        draw_line(c, data_list);

        wave_bg.recycle();
        icon.recycle();
        return bitmap;
    }

    private int round(float value) {
        return Math.round(value);
    }


    /**
     * Turns the samples into a smooth curve across the 2253 px card. x = i × 2253 / n and y = 450
     * - (v + 50) × 1.5; for example, v = 0 gives y 375 and v = 100 gives y 225.
     */
    private void draw_line(Canvas canvas, List<Float> data_list) {
        float space = (float) 2253 / (float) data_list.size();
        Path path = new Path();
        Point point_first = new Point();
        Point point_last = new Point();

        // 拟合曲线
        for (int i = 0; i < data_list.size(); i++) {
            point_last.x = (int) ((float) i * space);
            point_last.y = (int) (450 - (data_list.get(i) + 50) * 1.5f);

            if (i == 0) {
                path.moveTo(point_last.x, point_last.y);
            } else {
                // Both control points share the midpoint x and keep the y of their own end, so
                // each segment leaves and enters its samples horizontally.
                int mid_x = (point_first.x + point_last.x) / 2;
                Point controll_point_first = new Point();
                Point controll_point_last = new Point();
                controll_point_first.y = point_first.y;
                controll_point_first.x = mid_x;
                controll_point_last.y = point_last.y;
                controll_point_last.x = mid_x;

                path.cubicTo(controll_point_first.x, controll_point_first.y,
                        controll_point_last.x, controll_point_last.y,
                        point_last.x, point_last.y);
            }

            // The current point becomes the start of the next segment.
            point_first.x = point_last.x;
            point_first.y = point_last.y;
        }

        // 画波形曲线
        paint.setColor(getColor(R.color.blood_text_fa124d));
        // Join and cap stay set on the shared paint after this call.
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(4);
    }

    /**
     * The y argument is treated as the top of the text: the font size is added to get the
     * baseline. Drawing always uses the shared textPaint, whatever paint is passed in.
     */
    private void draw_text(Canvas canvas, String text, int x, int y, int text_size, Paint paint) {
        textPaint.setTextSize(text_size);
        y += text_size;
        canvas.drawText(text, x, y, textPaint);
    }

    private int getColor(int res) {
        return context.getResources().getColor(res);
    }

    private String getResString(int res) {
        return context.getResources().getString(res);
    }

    /**
     * Decodes the drawable, then passes it to BitmapUtil.changeSize with the requested width and
     * height. Callers recycle the result once it is drawn.
     */
    private Bitmap getBitmap(int res_icon, int width, int height) {
        return BitmapUtil.changeSize(BitmapFactory.decodeResource(
                context.getResources(), res_icon), width, height);
    }
}
