/*
 * Checks generated resource code against the packaged resources under Robolectric. Every listed
 * view binding must inflate its layout with the app theme. Every field of every nested R class
 * must resolve to a resource of the matching type and name.
 */
package com.tordarel.bus;

import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_KYAUBus));
        for (String name : new String[] {"ActivityLogin", "ActivityMain", "FragmentBuses", "FragmentHome",
                "FragmentMap", "FragmentProfile", "FragmentSchedule", "ItemBusCard"}) {
            // Binding class names come from layout names, so a renamed or removed layout fails
            // here with ClassNotFoundException.
            Class<?> type = Class.forName("com.tordarel.bus.databinding." + name + "Binding");
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
        }
    }

    @Test
    public void everyRNumberNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Resource names may contain dots that R fields carry as underscores, so the entry
                // "Theme.KYAUBus" matches the field Theme_KYAUBus only after the replace.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }
}
