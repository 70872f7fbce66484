/*
 * Checks LogController's rules against a LogModel and a shared LogView, with records from
 * LogViewJobsTest.container(n). It covers how the host and dialog filters merge into one fetch and
 * one filter text, how the page arrows follow the start position, and what an empty result leaves.
 * Controllers are driven as the view would drive them, by applyFilter and by action events whose
 * source is an arrow button.
 */
package vrts.ob.gui.logger.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import vrts.ob.common.utils.logger.FilterCondition;
import vrts.ob.common.utils.logger.LogFilter;
import vrts.ob.common.utils.logger.LogModel;
import vrts.ob.gui.logger.extension.view.LogView;
import vrts.ob.gui.logger.extension.view.LogViewJobsTest;

class LogControllerRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh view.
     */
    private final LogView view = new LogView();

    private static LogFilter filter(String key, String value) {
        LogFilter filter = new LogFilter();
        // One "==" condition joined by "and", which the filter text renders as, for example, "host
        // = ALPHA".
        filter.addCondition(new FilterCondition(key, "==", value), "and");
        return filter;
    }

    /** Each row's alert message or task name. */
    private static List<Object> names(LogModel model) {
        List<Object> names = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            // A row with no alert is a task row, whose name is in column 0; alert messages are in
            // column 2.
            names.add(model.getValueAt(row, model.getAlertAtRow(row) != null ? 2 : 0));
        }
        return names;
    }

    private void assertArrows(boolean left, boolean right) {
        assertEquals(left, view.getLeftButton().isEnabled(), "left arrow");
        assertEquals(right, view.getRightButton().isEnabled(), "right arrow");
    }

    private void page(LogController controller, boolean right) {
        // Only the event's source differs between the two arrows, so the controller picks the
        // direction from it.
        controller.actionPerformed(new ActionEvent(right ? view.getRightButton() : view.getLeftButton(), 0, ""));
    }

    @Test
    void theMergeJoinsHostAndDialogFiltersAndAddsTheLevelForTasksOnlyOutOfTheText() {
        LogModel tasks = new LogModel(25, 6, "TaskLog");
        LogController controller = new LogController(tasks, "TaskLog", view, LogViewJobsTest.container(12));
        controller.setHostFilter(filter("host", "ALPHA"));
        controller.setDialogFilter(filter("user", "bob"));
        controller.applyFilter();
        assertEquals(List.of("t6", "t0"), names(tasks));
        assertEquals("host = ALPHA and user = bob", controller.getFilterString());
        // the text leaves the level out again and again, while every fetch keeps it
        assertEquals("host = ALPHA and user = bob", controller.getFilterString());
        controller.applyFilter();
        assertEquals(List.of("t6", "t0"), names(tasks));

        LogModel alerts = new LogModel(25, 6, "AlertLog");
        controller = new LogController(alerts, "AlertLog", view, LogViewJobsTest.container(4));
        controller.setHostFilter(filter("SourceComputer", "ALPHA"));
        controller.applyFilter();
        assertEquals(List.of("a2", "a0"), names(alerts));
        assertEquals("SourceComputer = ALPHA", controller.getFilterString());
        // Clearing the host filter brings back all 4 alerts and an empty text.
        controller.setHostFilter(null);
        controller.applyFilter();
        assertEquals(4, alerts.getRowCount());
        assertEquals("", controller.getFilterString());
    }

    @Test
    void pagingStopsAtTheFirstPageAndAtALastPageThatIsExactlyFull() {
        // The first argument works as the page size: 10 alerts at 5 a page make two pages, newest
        // first.
        LogModel alerts = new LogModel(5, 6, "AlertLog");
        LogController controller = new LogController(alerts, "AlertLog", view, LogViewJobsTest.container(10));
        controller.applyFilter();
        assertEquals(List.of("a9", "a8", "a7", "a6", "a5"), names(alerts));
        assertArrows(false, true);
        page(controller, true);
        // The second page starts at 5 and ends exactly at a0, so the right arrow is off even
        // though that page is full.
        assertEquals(5, alerts.getStartPosition());
        assertEquals(List.of("a4", "a3", "a2", "a1", "a0"), names(alerts));
        assertArrows(true, false);
        page(controller, false);
        assertEquals(0, alerts.getStartPosition());
        assertEquals("a9", names(alerts).get(0));
        assertArrows(false, true);
    }

    @Test
    void aFilterThatMatchesNothingLeavesAnEmptyTable() {
        LogModel alerts = new LogModel(5, 6, "AlertLog");
        LogController controller = new LogController(alerts, "AlertLog", view, LogViewJobsTest.container(10));
        controller.applyFilter();
        controller.setDialogFilter(filter("SourceComputer", "gamma"));
        controller.applyFilter();
        assertEquals(0, alerts.getRowCount());
        // With no rows, both arrows are off.
        assertArrows(false, false);
        assertEquals("SourceComputer = gamma", controller.getFilterString());
    }
}
