/*
 * No-argument function that reports whether going from the old to the new site content requires a
 * full reset instead of a content diff.
 */
package biz.i20.alridor.feature.update.strategy;

import biz.i20.alridor.settings.model.SiteContent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Сброс требуется, когда изменились настройки, тема, шаблоны, термы, словари, меню или компоненты.
 */
final class ResetCheck extends Lambda implements Function0 {
    final SiteContent newContent;
    final SiteContent oldContent;

    /**
     * New content comes first here, the opposite of DiffComputation.
     */
    ResetCheck(SiteContent newContent, SiteContent oldContent) {
        super(0);
        this.newContent = newContent;
        this.oldContent = oldContent;
    }

    public final boolean needsReset() {

        SoftUpdateStrategy softUpdateStrategy = SoftUpdateStrategy.INSTANCE;

        // Checks run in this order and stop at the first change, so only that section is logged. A
        // settings change is found by plain equality and logs nothing. List sections count as
        // changed when their sizes differ, an id has no partner, or id-paired elements are
        // unequal.
        return (
                softUpdateStrategy.differs(newContent.getSettings(), oldContent.getSettings()) ||
                softUpdateStrategy.themeChanged(newContent.getTheme(), oldContent.getTheme()) ||
                softUpdateStrategy.templatesChanged(newContent.getTemplates(), oldContent.getTemplates()) ||
                softUpdateStrategy.termsChanged(newContent.getTerms(), oldContent.getTerms()) ||
                softUpdateStrategy.dictionariesChanged(newContent.getVocabulary(), oldContent.getVocabulary()) ||
                softUpdateStrategy.menuChanged(newContent.getMenu(), oldContent.getMenu()) ||
                softUpdateStrategy.componentsChanged(newContent.getComponents(), oldContent.getComponents())
        );
    }

    @Override
    public Object invoke() {
        // The result is boxed as a Boolean, which computeDiff casts back.
        return this.needsReset();
    }
}
