package biz.i20.alridor.contest.interactor;

import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.logging.report.ErrorReporter;
import biz.i20.data.database.object.wrap.Contest;

import g.d.h0.g_2;
import g.d.m_2;
import g.d.q_2;

import kotlin.h0.d.l_2;

/**
 * Reports the error through ErrorReporter and completes empty, so a failed lookup ends with no
 * value instead of an error.
 */
final class LogAndEmptyHandler<T, R> implements g_2<Throwable, q_2<? extends Contest>> {
    public static final LogAndEmptyHandler instance = new LogAndEmptyHandler();

    @Override
    public final q_2<? extends Contest> f(Throwable err) {
        l_2.g(err, "err");
        ErrorReporter.reportError(AlertManager.INSTANCE, err, null, 2, null);
        return m_2.g();
    }
}
