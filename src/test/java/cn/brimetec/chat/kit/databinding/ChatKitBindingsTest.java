/*
 * Checks that each generated view-binding class in this package can inflate its own layout and
 * gives back a root view and a non-null value in each of its public final instance fields.
 * bindings() finds the classes by listing the directory that holds one known binding class file.
 * The test then inflates each class under a Robolectric activity, using the three-argument or the
 * two-argument inflate, whichever the class declares.
 */
package cn.brimetec.chat.kit.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every generated chat-kit binding inflates its own layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
public class ChatKitBindingsTest {

    /**
     * Finds the package directory from the location of one known class file, then loads every
     * class whose file name ends in "Binding.class". This needs the classes to be plain files on
     * disk, because new File(URI) accepts only file: URIs.
     */
    private static List<Class<?>> bindings() throws Exception {
        File folder = new File(ChatKitBindingsTest.class.getClassLoader()
                .getResource("cn/brimetec/chat/kit/databinding/ActivityComplaintBinding.class").toURI()).getParentFile();
        List<Class<?>> bindings = new ArrayList<>();
        for (String name : folder.list()) {
            if (name.endsWith("Binding.class")) {
                bindings.add(Class.forName("cn.brimetec.chat.kit.databinding." + name.replace(".class", "")));
            }
        }
        return bindings;
    }

    @Test
    public void eachBindingInflatesItsLayoutWithEveryBoundView() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<Class<?>> bindings = bindings();
        // The count is fixed, so adding or removing a layout fails here until the number is
        // updated.
        assertEquals(90, bindings.size());
        for (Class<?> type : bindings) {
            // A fresh parent for each binding keeps the inflated views of earlier layouts out of
            // this one.
            FrameLayout parent = new FrameLayout(activity);
            ViewBinding binding;
            try {
                // Bindings generated for a merge-rooted layout have only inflate(LayoutInflater,
                // ViewGroup), so the missing three-argument method falls through to that form.
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
            } catch (NoSuchMethodException merge) {
                binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
            }
            assertNotNull(type.getSimpleName(), binding.getRoot());
            // getFields returns only public fields; the public final instance ones are the bound
            // views, and a null one means an id was not found in the layout.
            for (Field field : type.getFields()) {
                if (Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
