/*
 * Collects scan results as parallel lists that share one index: package names, labels, file paths,
 * icons and entries, plus a total size. loadAppInfo fills labels and icons from the package
 * manager. sortIconFirst reorders all five lists together so they stay aligned. Only names,
 * labels, paths and the total cross a Parcel, and SDCacheScanResultCreator reads them back.
 */
package com.zenralix.security.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenralix.security.utility.PackageManagerWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDCacheScanResult implements Parcelable {
   public static final Parcelable.Creator CREATOR = new SDCacheScanResultCreator();
   public List packageNames = new ArrayList();
   public List labels = new ArrayList();
   public List filePaths = new ArrayList();
   public List icons = new ArrayList();
   public List entries = new ArrayList();
   public long totalSize = 0L;

   public int describeContents() {
      return 0;
   }

   /**
    * Labels must already hold one placeholder per package name, because each label is removed and
    * re-inserted at the same index. Icons are inserted in index order, so the icon list has to
    * start empty to end up aligned with the names.
    */
   public final void loadAppInfo(Context context) {
      PackageManagerWrapper manager = new PackageManagerWrapper(context);
      int index = 0;

      while(true) {
         // The size is read on each pass; the loop never adds or removes package names, so it
         // visits each name once.
         int count = this.packageNames.size();
         if(index >= count) {
            return;
         }

         List names = this.packageNames;
         String packageName = (String)names.get(index);

         try {
            // 8192: include uninstalled packages
            ApplicationInfo info = manager.getApplicationInfo(packageName, 8192);
            // If labels is shorter than packageNames, this remove throws and the outer catch
            // stores a null icon, leaving the label list unchanged.
            this.labels.remove(index);
            String label = info.loadLabel(manager).toString();
            this.labels.add(index, label);

            // A failed icon load still keeps the lists aligned, because the platform default icon
            // is inserted at the same index.
            try {
               Drawable icon = info.loadIcon(manager);
               this.icons.add(index, icon);
            } catch (Throwable e) {
               // 17301651: the system's default application icon
               Drawable defaultIcon = context.getResources().getDrawable(17301651);
               this.icons.add(index, defaultIcon);
            }
         } catch (Exception e) {
            // A package that cannot be found gets a null icon, which sortIconFirst treats as
            // having no icon; its label keeps the earlier value.
            this.icons.add(index, (Drawable)null);
         }

         ++index;
      }
   }

   // Moves the first entry that has an icon to the front of all lists.
   public final void sortIconFirst() {
      int index = 0;

      while(true) {
         int count = this.icons.size();
         // Example: icons [null, null, X] swaps index 2 with index 0 in every list. If no entry
         // has an icon, the loop runs off the end and nothing moves; if index 0 already has an
         // icon, the method returns at once.
         if(index < count) {
            if(this.icons.get(index) == null) {
               ++index;
               continue;
            }

            if(index == 0) {
               return;
            }

            List iconList = this.icons;
            Collections.swap(iconList, index, 0);
            List nameList = this.packageNames;
            Collections.swap(nameList, index, 0);
            List labelList = this.labels;
            Collections.swap(labelList, index, 0);
            List entryList = this.entries;
            Collections.swap(entryList, index, 0);
            List pathList = this.filePaths;
            Collections.swap(pathList, index, 0);
         }

         return;
      }
   }

   /**
    * Icons and entries are not written, so an unparceled copy has both lists empty; the write
    * order here must match SDCacheScanResultCreator.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      List names = this.packageNames;
      parcel.writeStringList(names);
      List labelList = this.labels;
      parcel.writeStringList(labelList);
      List paths = this.filePaths;
      parcel.writeStringList(paths);
      long size = this.totalSize;
      parcel.writeLong(size);
   }
}
