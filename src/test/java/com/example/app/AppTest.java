/*
 * Robolectric tests check the app's manifest entries and generated resources: label, icon, banner
 * and Play services version metadata, then that every ID in two R classes resolves to a matching
 * type and name, then that ad attributes parse from XML. All three tests share the app and
 * resources fields.
 */
package com.example.app;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import com.unity3d.ads.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void appStarts() throws Exception {
        ApplicationInfo info = app.getPackageManager().getApplicationInfo("com.example.app", PackageManager.GET_META_DATA);
        assertEquals(R.string.app_name, info.labelRes);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        // The manifest metadata value must equal the integer resource, so a mismatch between the
        // two fails here.
        assertEquals(res.getInteger(R.integer.google_play_services_version), info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdResolves() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.vungle.vungle_lib.R.class}) {
            for (Class<?> type : r.getClasses()) {
                String name = type.getSimpleName();
                // Styleable fields hold attribute arrays and indexes rather than resource IDs, so
                // they cannot be resolved this way.
                if (name.equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    // R fields are static, so the receiver is null.
                    int id = field.getInt(null);
                    assertEquals(name, res.getResourceTypeName(id));
                    // Entry names may contain dots that R field names write as underscores, so an
                    // entry "Theme.Ads" matches the field Theme_Ads.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                    // Loading each value by its type fails the test on an ID whose name resolves
                    // but whose content cannot be read.
                    if (name.equals("string")) res.getString(id);
                    if (name.equals("drawable")) assertNotNull(res.getDrawable(id, null));
                    if (name.equals("integer")) res.getInteger(id);
                    if (name.equals("style")) app.getTheme().applyStyle(id, true);
                }
            }
        }
    }

    @Test
    public void adAttributesReadFromXml() {
        TypedArray a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit-1").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        // adSizes was never added to the attribute set, so its index reads as null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit-1", a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
