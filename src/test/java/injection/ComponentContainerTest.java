/*
 * Checks that ComponentContainer runs each factory at most once and serves later lookups from the
 * result.
 */
package injection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ComponentContainerTest {

    @Test
    public void eachFactoryRunsOnce() {
        AtomicInteger runs = new AtomicInteger();
        ComponentContainer container = new ComponentContainer(List.of(
                ComponentBuilder.builder(Integer.class).factory(c -> runs.incrementAndGet()).build(),
                ComponentBuilder.intoSetBuilder(String.class).add(Dependency.required(Integer.class))
                        .factory(c -> "x" + c.get(Integer.class) + runs.incrementAndGet()).build(),
                ComponentBuilder.intoSet("y", String.class)));

        // The first getAll builds the set; the second must not run the factories again.
        container.getAll(String.class);
        // x12: the Integer factory runs first and yields 1, then the String factory reads that 1
        // and increments the counter to 2.
        assertEquals(List.of("x12", "y"), List.copyOf(container.getAll(String.class)));
        assertEquals(1, (int) container.get(Integer.class));
        // Two runs in all, one per factory, despite two getAll calls and a get.
        assertEquals(2, runs.get());
    }
}
