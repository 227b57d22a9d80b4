/*
 * Builds a ComponentContainer holding a Context, two library components and the LibraryVersionInfo
 * component. It then registers one more library in the InfoStore instance and reads the text of
 * the InfoProvider.
 */
package app.components;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import injection.ComponentBuilder;
import injection.ComponentContainer;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionInfoTest {

    @Test
    public void listsInjectedLibrariesThenTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentContainer container = new ComponentContainer(List.of(
                ComponentBuilder.builder(Context.class).factory(c -> context).build(),
                LibraryComponents.component("a", "1.0"),
                LibraryComponents.componentWithContext("b", Context::getPackageName),
                LibraryVersionInfo.component()));
        InfoStore.getInstance().registerLibrary("c", "3");

        // Entries are name/version joined by single spaces, injected ones first and then the
        // store's; the version of b is the package name that Context::getPackageName returns.
        assertEquals("a/1.0 b/stream.india.hd.tvlive c/3", container.get(InfoProvider.class).getInfo());
    }
}
