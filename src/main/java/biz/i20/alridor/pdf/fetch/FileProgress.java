/*
 * Holds a download fraction and its resulting file, passed from PdfFileCache to PdfComponent.
 * During one download a single instance is mutated in place by ProgressListener and re-emitted by
 * ProgressMapper, so subscribers receive the same object repeatedly. Its file stays null until
 * progress is exactly 1. Equality and hash cover both mutable fields, so changing an instance also
 * changes its hash.
 */
package biz.i20.alridor.pdf.fetch;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileProgress {
   private File file;
   private float progress;

   public FileProgress(float progress, File file) {
      this.progress = progress;
      this.file = file;
   }

   public final File getFile() {
      return this.file;
   }

   public final float getProgress() {
      return this.progress;
   }

   public final void setFile(File file) {
      this.file = file;
   }

   public final void setProgress(float progress) {
      this.progress = progress;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof FileProgress) {
            FileProgress that = (FileProgress)other;
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
            // floatToIntBits in hashCode.
            if (Float.compare(this.progress, that.progress) == 0 && Intrinsics.areEqual(this.file, that.file)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int progressHash = Float.floatToIntBits(this.progress);
      File currentFile = this.file;
      int fileHash;
      if (currentFile != null) {
         fileHash = currentFile.hashCode();
      } else {
         fileHash = 0;
      }

      // With progress 0f the bits are 0, so the hash is just the file's hash, or 0 when there is
      // no file. For other values the multiply by 31 may wrap as int arithmetic does.
      return progressHash * 31 + fileHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FileProgress(progress=");
      builder.append(this.progress);
      builder.append(", file=");
      builder.append(this.file);
      builder.append(")");
      return builder.toString();
   }
}
