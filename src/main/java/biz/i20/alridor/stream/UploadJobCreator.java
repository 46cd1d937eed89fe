/*
 * Job factory that builds an upload transactions job for the tag UploadTransactionsJob and returns
 * null for any other tag.
 */
package biz.i20.alridor.stream;

import biz.i20.alridor.ng.engine.component.access.UploadTransactionsJob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public final class UploadJobCreator implements JobCreator {
    @Override
    public Job create(String tag) {
        // Both the hash comparison and the equals check must pass, and equals makes the match
        // exact.
        if (tag.hashCode() == 1106884039 && tag.equals("UploadTransactionsJob")) {
            return new UploadTransactionsJob(null, 1, null);
        }
        return null;
    }
}
