/*
 * Moves a block of package metadata across Android Parcels: identity and version strings, SDK
 * level strings, a nested table of per-name strings, permission names, a boxed total size, an icon
 * string, and lists of expansion-file and split-file entries. Each of the four Parcelable types
 * writes its fields in one fixed order in writeToParcel. Each reads them back in that same order
 * in two places: its Parcel constructor, which its CREATOR calls, and readFromParcel, which
 * refills an existing instance. The outer object nests a LocalesNameBean through writeParcelable
 * and lists of ExpansionsBean and SplitApksBean through writeList. Those nested types are written
 * by their own writeToParcel and rebuilt through their own CREATOR, so any change to a field list
 * must be made identically in the writer and both readers.
 */
package com.almenia.android.ui.function.yunphone.uploadfile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Xapk install info.
 */
public class XapkInstallInfo implements Parcelable {

    /**
     * The Xapk version.
     */
    public String xapk_version;

    /**
     * The Package name.
     */
    public String package_name;

    /**
     * The Name.
     */
    public String name;

    /**
     * The Locales name.
     */
    public LocalesNameBean locales_name;

    /**
     * The Version code.
     */
    public String version_code;

    /**
     * The Version name.
     */
    public String version_name;

    /**
     * The Min sdk version.
     */
    public String min_sdk_version;

    /**
     * The Target sdk version.
     */
    public String target_sdk_version;

    /**
     * The Total size.
     */
    public Long total_size;

    /**
     * The Icon.
     */
    public String icon;

    /**
     * The Permissions.
     */
    public List<String> permissions;

    /**
     * The Expansions.
     */
    public List<ExpansionsBean> expansions;

    /**
     * The Split apks.
     */
    public List<SplitApksBean> split_apks;

    /**
     * Instantiates a new Xapk install info.
     */
    public XapkInstallInfo(){}

    /**
     * Read from parcel.
     *
     * @param source the source
     */
    public void readFromParcel(Parcel source){
        // Refills this existing instance from a Parcel produced by writeToParcel. A Parcel carries
        // no field names, so each read takes whatever value comes next. Reading out of order would
        // give later fields the wrong values or misread their type markers. This method repeats
        // the Parcel constructor step for step, and the two must change together.
        xapk_version = source.readString();
        package_name = source.readString();
        name = source.readString();
        // writeParcelable stored the bean's class name ahead of its fields. The LocalesNameBean
        // class loader lets that name resolve to a class whose CREATOR rebuilds the bean. A null
        // written on the other side reads back as null here.
        locales_name = source.readParcelable(LocalesNameBean.class.getClassLoader());
        // version_code comes directly after the nested bean's data, so the bean's reader must
        // consume exactly the strings its writer produced or this value is taken from the wrong
        // place.
        version_code = source.readString();
        version_name = source.readString();
        min_sdk_version = source.readString();
        target_sdk_version = source.readString();
        // Permissions sit between target_sdk_version and total_size in the stream, not in field
        // declaration order, because that is where writeToParcel puts them. A null list written by
        // writeStringList is stored with a count of -1, and createStringArrayList turns that back
        // into null, not an empty list.
        permissions = source.createStringArrayList();
        // total_size is a boxed Long, so it travels through writeValue/readValue, which tag the
        // type and can carry null. readValue returns Object, hence the cast. A value of another
        // type at this position would throw ClassCastException here.
        total_size = (Long) source.readValue(Long.class.getClassLoader());
        icon = source.readString();
        // readList appends to the list it is handed instead of returning one, so a new list is
        // created first. Doing so also drops any expansions this instance held before the refill.
        // If the writer passed a null list, nothing is appended and the field ends up as an empty
        // list rather than null.
        expansions = new ArrayList<ExpansionsBean>();
        // writeList wrote each element through writeValue as a Parcelable with its class name. The
        // ExpansionsBean class loader lets readList find ExpansionsBean.CREATOR, which calls the
        // bean's Parcel constructor for each element.
        source.readList(expansions, ExpansionsBean.class.getClassLoader());
        // Same pattern as expansions: a fresh list to append into, and a null list on the writing
        // side reads back as empty here.
        split_apks = new ArrayList<SplitApksBean>();
        // Last value of this object's data. Anything added after split_apks in writeToParcel has
        // to be read after this call, and also in the Parcel constructor.
        source.readList(split_apks, SplitApksBean.class.getClassLoader());
    }
    /**
     * The platform looks up this static CREATOR field by name to rebuild instances. That includes
     * the case where readParcelable or readValue meets a XapkInstallInfo nested in another Parcel,
     * so the field must stay public, static and named CREATOR.
     */
    public static final Creator<XapkInstallInfo> CREATOR = new Creator<XapkInstallInfo>() {

        @Override
        public XapkInstallInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor. The Parcel's read position must already be at
            // the start of this object's data, which the platform ensures when it calls the
            // creator.
            return new XapkInstallInfo(source);
        }

        @Override
        public XapkInstallInfo[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null. It is used when
            // arrays of this type are unparcelled, before each element is filled.
            return new XapkInstallInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the fields are strings, a boxed Long and beans made of strings, none
        // of them file descriptors. No special-object flag needs reporting.
        return 0;
    }

    /**
     * The order of these calls is the wire format that the Parcel constructor and readFromParcel
     * reproduce. For example, if permissions were written after total_size here while the readers
     * stayed unchanged, createStringArrayList would read the Long's type tag as a list count.
     * Every field after that point would be misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xapk_version);
        dest.writeString(this.package_name);
        dest.writeString(this.name);
        // Writes the bean's class name, then calls the bean's own writeToParcel with the same
        // flags. A null locales_name is written as a null marker, and readParcelable returns null
        // for it.
        dest.writeParcelable(this.locales_name, flags);
        dest.writeString(this.version_code);
        dest.writeString(this.version_name);
        dest.writeString(this.min_sdk_version);
        dest.writeString(this.target_sdk_version);
        // Writes a count and then each string. A null list is recorded with a count of -1, which
        // createStringArrayList on the reading side turns back into null.
        dest.writeStringList(this.permissions);
        // writeValue is used instead of writeLong because the field is a boxed Long that may be
        // null. Unboxing a null for writeLong would throw NullPointerException.
        dest.writeValue(this.total_size);
        // icon follows total_size, matching the readers, which take it right after the readValue
        // call.
        dest.writeString(this.icon);
        // Writes the list size, then each element through writeValue, which for these beans is a
        // type tag, the class name and the bean's own writeToParcel output. A null list is written
        // as -1, and the readers turn it into an empty list.
        dest.writeList(this.expansions);
        // Final value written; both readers stop after reading this list.
        dest.writeList(this.split_apks);
    }

    /**
     * Instantiates a new Xapk install info.
     *
     * @param in the in
     */
    public XapkInstallInfo(Parcel in) {
        // Builds a new instance for CREATOR. It uses the same read sequence as readFromParcel, so
        // a field added to writeToParcel must be read at the same position here and there.
        this.xapk_version = in.readString();
        this.package_name = in.readString();
        this.name = in.readString();
        this.locales_name = in.readParcelable(LocalesNameBean.class.getClassLoader());
        this.version_code = in.readString();
        this.version_name = in.readString();
        this.min_sdk_version = in.readString();
        this.target_sdk_version = in.readString();
        this.permissions = in.createStringArrayList();
        // Same boxed read as in readFromParcel: a null written by writeValue comes back as null.
        this.total_size = (Long) in.readValue(Long.class.getClassLoader());
        this.icon = in.readString();
        // The lists are created before readList because it appends into the given list. Handing it
        // a null list would fail as soon as the Parcel holds an element.
        this.expansions = new ArrayList<ExpansionsBean>();
        in.readList(this.expansions, ExpansionsBean.class.getClassLoader());
        this.split_apks = new ArrayList<SplitApksBean>();
        // Leaves the Parcel positioned just past this object, so an enclosing reader can continue
        // with its own next value.
        in.readList(this.split_apks, SplitApksBean.class.getClassLoader());
    }

    /**
     * The type Locales name bean.
     */
    public static class LocalesNameBean implements Parcelable {

        /**
         * The constant CREATOR.
         */
        public static final Creator<LocalesNameBean> CREATOR = new Creator<LocalesNameBean>() {

            // Required creator for the nested bean. XapkInstallInfo's readParcelable call locates
            // it through the class name that writeParcelable stored.
            @Override
            public LocalesNameBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads the strings in writeToParcel's
                // order.
                return new LocalesNameBean(source);
            }

            @Override
            public LocalesNameBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new LocalesNameBean[size];
            }
        };
        /**
         * The Af.
         */
        public String af;
        /**
         * The Am.
         */
        public String am;
        /**
         * The Ar.
         */
        public String ar;
        /**
         * The As.
         */
        public String as;
        /**
         * The Az.
         */
        public String az;
        /**
         * The Az az.
         */
        public String az_AZ;
        /**
         * The Be.
         */
        public String be;
        /**
         * The Bg.
         */
        public String bg;
        /**
         * The Bn.
         */
        public String bn;
        /**
         * The Bn bd.
         */
        public String bn_BD;
        /**
         * The Bs.
         */
        public String bs;
        /**
         * The Ca.
         */
        public String ca;
        /**
         * The Cs.
         */
        public String cs;
        /**
         * The Da.
         */
        public String da;
        /**
         * The De.
         */
        public String de;
        /**
         * The El.
         */
        public String el;
        /**
         * The En.
         */
        public String en;
        /**
         * The En au.
         */
        public String en_AU;
        /**
         * The En ca.
         */
        public String en_CA;
        /**
         * The En gb.
         */
        public String en_GB;
        /**
         * The En in.
         */
        public String en_IN;
        /**
         * The En ss.
         */
        public String en_SS;
        /**
         * The En xc.
         */
        public String en_XC;
        /**
         * The Es.
         */
        public String es;
        /**
         * The Es es.
         */
        public String es_ES;
        /**
         * The Es us.
         */
        public String es_US;
        /**
         * The Et.
         */
        public String et;
        /**
         * The Et ee.
         */
        public String et_EE;
        /**
         * The Eu.
         */
        public String eu;
        /**
         * The Eu es.
         */
        public String eu_ES;
        /**
         * The Fa.
         */
        public String fa;
        /**
         * The Fi.
         */
        public String fi;
        /**
         * The Fr.
         */
        public String fr;
        /**
         * The Fr ca.
         */
        public String fr_CA;
        /**
         * The Gl.
         */
        public String gl;
        /**
         * The Gl es.
         */
        public String gl_ES;
        /**
         * The Gu.
         */
        public String gu;
        /**
         * The Gu in.
         */
        public String gu_IN;
        /**
         * The Hi.
         */
        public String hi;
        /**
         * The Hr.
         */
        public String hr;
        /**
         * The Hu.
         */
        public String hu;
        /**
         * The Hy.
         */
        public String hy;
        /**
         * The Hy am.
         */
        public String hy_AM;
        /**
         * The In.
         */
        public String in;
        /**
         * The Is.
         */
        public String is;
        /**
         * The Is is.
         */
        public String is_IS;
        /**
         * The It.
         */
        public String it;
        /**
         * The Iw.
         */
        public String iw;
        /**
         * The Ja.
         */
        public String ja;
        /**
         * The Ja jp.
         */
        public String ja_JP;
        /**
         * The Ka.
         */
        public String ka;
        /**
         * The Ka ge.
         */
        public String ka_GE;
        /**
         * The Kk.
         */
        public String kk;
        /**
         * The Kk kz.
         */
        public String kk_KZ;
        /**
         * The Km.
         */
        public String km;
        /**
         * The Km kh.
         */
        public String km_KH;
        /**
         * The Kn.
         */
        public String kn;
        /**
         * The Kn in.
         */
        public String kn_IN;
        /**
         * The Ko.
         */
        public String ko;
        /**
         * The Ko kr.
         */
        public String ko_KR;
        /**
         * The Ky.
         */
        public String ky;
        /**
         * The Ky kg.
         */
        public String ky_KG;
        /**
         * The Lo.
         */
        public String lo;
        /**
         * The Lo la.
         */
        public String lo_LA;
        /**
         * The Lt.
         */
        public String lt;
        /**
         * The Lv.
         */
        public String lv;
        /**
         * The Mk.
         */
        public String mk;
        /**
         * The Mk mk.
         */
        public String mk_MK;
        /**
         * The Ml.
         */
        public String ml;
        /**
         * The Ml in.
         */
        public String ml_IN;
        /**
         * The Mn.
         */
        public String mn;
        /**
         * The Mn mn.
         */
        public String mn_MN;
        /**
         * The Mr.
         */
        public String mr;
        /**
         * The Mr in.
         */
        public String mr_IN;
        /**
         * The Ms.
         */
        public String ms;
        /**
         * The Ms my.
         */
        public String ms_MY;
        /**
         * The My.
         */
        public String my;
        /**
         * The My mm.
         */
        public String my_MM;
        /**
         * The Nb.
         */
        public String nb;
        /**
         * The Ne.
         */
        public String ne;
        /**
         * The Ne np.
         */
        public String ne_NP;
        /**
         * The Nl.
         */
        public String nl;
        /**
         * The Or.
         */
        public String or;
        /**
         * The Pa.
         */
        public String pa;
        /**
         * The Pa in.
         */
        public String pa_IN;
        /**
         * The Pl.
         */
        public String pl;
        /**
         * The Pt.
         */
        public String pt;
        /**
         * The Pt br.
         */
        public String pt_BR;
        /**
         * The Pt pt.
         */
        public String pt_PT;
        /**
         * The Ro.
         */
        public String ro;
        /**
         * The Ru.
         */
        public String ru;
        /**
         * The Si.
         */
        public String si;
        /**
         * The Si lk.
         */
        public String si_LK;
        /**
         * The Sk.
         */
        public String sk;
        /**
         * The Sl.
         */
        public String sl;
        /**
         * The Sq.
         */
        public String sq;
        /**
         * The Sq al.
         */
        public String sq_AL;
        /**
         * The Sr.
         */
        public String sr;
        /**
         * The Sv.
         */
        public String sv;
        /**
         * The Sw.
         */
        public String sw;
        /**
         * The Ta.
         */
        public String ta;
        /**
         * The Ta in.
         */
        public String ta_IN;
        /**
         * The Te.
         */
        public String te;
        /**
         * The Te in.
         */
        public String te_IN;
        /**
         * The Th.
         */
        public String th;
        /**
         * The Tl.
         */
        public String tl;
        /**
         * The Tr.
         */
        public String tr;
        /**
         * The Uk.
         */
        public String uk;
        /**
         * The Ur.
         */
        public String ur;
        /**
         * The Ur pk.
         */
        public String ur_PK;
        /**
         * The Uz.
         */
        public String uz;
        /**
         * The Uz uz.
         */
        public String uz_UZ;
        /**
         * The Vi.
         */
        public String vi;
        /**
         * The Vi vn.
         */
        public String vi_VN;
        /**
         * The Zh.
         */
        public String zh;
        /**
         * The Zh cn.
         */
        public String zh_CN;
        /**
         * The Zh hk.
         */
        public String zh_HK;
        /**
         * The Zh tw.
         */
        public String zh_TW;
        /**
         * The Zu.
         */
        public String zu;

        /**
         * Instantiates a new Locales name bean.
         */
        public LocalesNameBean(){}

        @Override
        public int describeContents() {
            // Returns 0 because every field is a String, so no file descriptors are involved.
            return 0;
        }

        /**
         * Read from parcel.
         *
         * @param source the source
         */
        public void readFromParcel(Parcel source){
            // Refills this bean in exactly the sequence writeToParcel uses. Every field is a
            // nullable String read with readString, so one missing or extra read shifts everything
            // after it. For example, dropping the az_AZ line would leave az_AZ unchanged, give be
            // the string written for az_AZ, and so on down the list. The string written for zu
            // would then stay unread and be taken by the enclosing reader as version_code.
            af = source.readString();
            am = source.readString();
            ar = source.readString();
            as = source.readString();
            az = source.readString();
            az_AZ = source.readString();
            be = source.readString();
            bg = source.readString();
            bn = source.readString();
            bn_BD = source.readString();
            bs = source.readString();
            ca = source.readString();
            cs = source.readString();
            da = source.readString();
            de = source.readString();
            el = source.readString();
            en = source.readString();
            en_AU = source.readString();
            en_CA = source.readString();
            en_GB = source.readString();
            en_IN = source.readString();
            en_SS = source.readString();
            en_XC = source.readString();
            es = source.readString();
            es_ES = source.readString();
            es_US = source.readString();
            et = source.readString();
            et_EE = source.readString();
            eu = source.readString();
            eu_ES = source.readString();
            fa = source.readString();
            fi = source.readString();
            fr = source.readString();
            fr_CA = source.readString();
            gl = source.readString();
            gl_ES = source.readString();
            gu = source.readString();
            gu_IN = source.readString();
            hi = source.readString();
            hr = source.readString();
            hu = source.readString();
            hy = source.readString();
            // The next reads, for as, in and is, keep the same sequence as writeToParcel and the
            // Parcel constructor, where those fields are written and read between hy_AM and is_IS.
            hy_AM = source.readString();
            in = source.readString();
            is = source.readString();
            is_IS = source.readString();
            it = source.readString();
            iw = source.readString();
            ja = source.readString();
            ja_JP = source.readString();
            ka = source.readString();
            ka_GE = source.readString();
            kk = source.readString();
            kk_KZ = source.readString();
            km = source.readString();
            km_KH = source.readString();
            kn = source.readString();
            kn_IN = source.readString();
            ko = source.readString();
            ko_KR = source.readString();
            ky = source.readString();
            ky_KG = source.readString();
            lo = source.readString();
            lo_LA = source.readString();
            lt = source.readString();
            lv = source.readString();
            mk = source.readString();
            mk_MK = source.readString();
            ml = source.readString();
            ml_IN = source.readString();
            mn = source.readString();
            mn_MN = source.readString();
            mr = source.readString();
            mr_IN = source.readString();
            ms = source.readString();
            ms_MY = source.readString();
            my = source.readString();
            my_MM = source.readString();
            nb = source.readString();
            ne = source.readString();
            ne_NP = source.readString();
            nl = source.readString();
            or = source.readString();
            pa = source.readString();
            pa_IN = source.readString();
            pl = source.readString();
            pt = source.readString();
            pt_BR = source.readString();
            pt_PT = source.readString();
            ro = source.readString();
            ru = source.readString();
            si = source.readString();
            si_LK = source.readString();
            sk = source.readString();
            sl = source.readString();
            sq = source.readString();
            sq_AL = source.readString();
            sr = source.readString();
            sv = source.readString();
            sw = source.readString();
            ta = source.readString();
            ta_IN = source.readString();
            te = source.readString();
            te_IN = source.readString();
            th = source.readString();
            tl = source.readString();
            tr = source.readString();
            uk = source.readString();
            ur = source.readString();
            ur_PK = source.readString();
            uz = source.readString();
            uz_UZ = source.readString();
            vi = source.readString();
            vi_VN = source.readString();
            zh = source.readString();
            zh_CN = source.readString();
            zh_HK = source.readString();
            zh_TW = source.readString();
            // zu is the last string of this bean. The enclosing XapkInstallInfo reader continues
            // with version_code, so nothing written for the bean may be left unread.
            zu = source.readString();
        }

        /**
         * Writes every field with writeString, which accepts null. The call order here defines the
         * layout that readFromParcel and the Parcel constructor copy, so adding a field means
         * adding it at the same position in all three methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // First string of the bean. On the way back in, XapkInstallInfo reads it right after
            // the class name that writeParcelable put in front.
            dest.writeString(this.af);
            dest.writeString(this.am);
            dest.writeString(this.ar);
            dest.writeString(this.as);
            dest.writeString(this.az);
            dest.writeString(this.az_AZ);
            dest.writeString(this.be);
            dest.writeString(this.bg);
            dest.writeString(this.bn);
            dest.writeString(this.bn_BD);
            dest.writeString(this.bs);
            dest.writeString(this.ca);
            dest.writeString(this.cs);
            dest.writeString(this.da);
            dest.writeString(this.de);
            dest.writeString(this.el);
            dest.writeString(this.en);
            dest.writeString(this.en_AU);
            dest.writeString(this.en_CA);
            dest.writeString(this.en_GB);
            dest.writeString(this.en_IN);
            dest.writeString(this.en_SS);
            dest.writeString(this.en_XC);
            dest.writeString(this.es);
            dest.writeString(this.es_ES);
            dest.writeString(this.es_US);
            dest.writeString(this.et);
            dest.writeString(this.et_EE);
            dest.writeString(this.eu);
            dest.writeString(this.eu_ES);
            dest.writeString(this.fa);
            dest.writeString(this.fi);
            dest.writeString(this.fr);
            dest.writeString(this.fr_CA);
            dest.writeString(this.gl);
            dest.writeString(this.gl_ES);
            dest.writeString(this.gu);
            dest.writeString(this.gu_IN);
            dest.writeString(this.hi);
            dest.writeString(this.hr);
            dest.writeString(this.hu);
            dest.writeString(this.hy);
            dest.writeString(this.hy_AM);
            // The neighbouring writes for in and is must keep the same relative position as the
            // corresponding reads.
            dest.writeString(this.in);
            dest.writeString(this.is);
            dest.writeString(this.is_IS);
            dest.writeString(this.it);
            dest.writeString(this.iw);
            dest.writeString(this.ja);
            dest.writeString(this.ja_JP);
            dest.writeString(this.ka);
            dest.writeString(this.ka_GE);
            dest.writeString(this.kk);
            dest.writeString(this.kk_KZ);
            dest.writeString(this.km);
            dest.writeString(this.km_KH);
            dest.writeString(this.kn);
            dest.writeString(this.kn_IN);
            dest.writeString(this.ko);
            dest.writeString(this.ko_KR);
            dest.writeString(this.ky);
            dest.writeString(this.ky_KG);
            dest.writeString(this.lo);
            dest.writeString(this.lo_LA);
            dest.writeString(this.lt);
            dest.writeString(this.lv);
            dest.writeString(this.mk);
            dest.writeString(this.mk_MK);
            dest.writeString(this.ml);
            dest.writeString(this.ml_IN);
            dest.writeString(this.mn);
            dest.writeString(this.mn_MN);
            dest.writeString(this.mr);
            dest.writeString(this.mr_IN);
            dest.writeString(this.ms);
            dest.writeString(this.ms_MY);
            dest.writeString(this.my);
            dest.writeString(this.my_MM);
            dest.writeString(this.nb);
            dest.writeString(this.ne);
            dest.writeString(this.ne_NP);
            dest.writeString(this.nl);
            dest.writeString(this.or);
            dest.writeString(this.pa);
            dest.writeString(this.pa_IN);
            dest.writeString(this.pl);
            dest.writeString(this.pt);
            dest.writeString(this.pt_BR);
            dest.writeString(this.pt_PT);
            dest.writeString(this.ro);
            dest.writeString(this.ru);
            dest.writeString(this.si);
            dest.writeString(this.si_LK);
            dest.writeString(this.sk);
            dest.writeString(this.sl);
            dest.writeString(this.sq);
            dest.writeString(this.sq_AL);
            dest.writeString(this.sr);
            dest.writeString(this.sv);
            dest.writeString(this.sw);
            dest.writeString(this.ta);
            dest.writeString(this.ta_IN);
            dest.writeString(this.te);
            dest.writeString(this.te_IN);
            dest.writeString(this.th);
            dest.writeString(this.tl);
            dest.writeString(this.tr);
            dest.writeString(this.uk);
            dest.writeString(this.ur);
            dest.writeString(this.ur_PK);
            dest.writeString(this.uz);
            dest.writeString(this.uz_UZ);
            dest.writeString(this.vi);
            dest.writeString(this.vi_VN);
            dest.writeString(this.zh);
            dest.writeString(this.zh_CN);
            dest.writeString(this.zh_HK);
            dest.writeString(this.zh_TW);
            // Last string written. XapkInstallInfo.writeToParcel writes version_code right after
            // this bean's data, so the readers must stop here too.
            dest.writeString(this.zu);
        }

        /**
         * Instantiates a new Locales name bean.
         *
         * @param in the in
         */
        public LocalesNameBean(Parcel in) {
            // Builds a new bean for CREATOR, reading the same sequence as readFromParcel. The two
            // readers are kept identical by hand, since neither calls the other.
            this.af = in.readString();
            this.am = in.readString();
            this.ar = in.readString();
            this.as = in.readString();
            this.az = in.readString();
            this.az_AZ = in.readString();
            this.be = in.readString();
            this.bg = in.readString();
            this.bn = in.readString();
            this.bn_BD = in.readString();
            this.bs = in.readString();
            this.ca = in.readString();
            this.cs = in.readString();
            this.da = in.readString();
            this.de = in.readString();
            this.el = in.readString();
            this.en = in.readString();
            this.en_AU = in.readString();
            this.en_CA = in.readString();
            this.en_GB = in.readString();
            this.en_IN = in.readString();
            this.en_SS = in.readString();
            this.en_XC = in.readString();
            this.es = in.readString();
            this.es_ES = in.readString();
            this.es_US = in.readString();
            this.et = in.readString();
            this.et_EE = in.readString();
            this.eu = in.readString();
            this.eu_ES = in.readString();
            this.fa = in.readString();
            this.fi = in.readString();
            this.fr = in.readString();
            this.fr_CA = in.readString();
            this.gl = in.readString();
            this.gl_ES = in.readString();
            this.gu = in.readString();
            this.gu_IN = in.readString();
            this.hi = in.readString();
            this.hr = in.readString();
            this.hu = in.readString();
            this.hy = in.readString();
            this.hy_AM = in.readString();
            // This is the instance field; the bare name on the right is the Parcel parameter,
            // which is why the assignment needs the this prefix.
            this.in = in.readString();
            this.is = in.readString();
            this.is_IS = in.readString();
            this.it = in.readString();
            this.iw = in.readString();
            this.ja = in.readString();
            this.ja_JP = in.readString();
            this.ka = in.readString();
            this.ka_GE = in.readString();
            this.kk = in.readString();
            this.kk_KZ = in.readString();
            this.km = in.readString();
            this.km_KH = in.readString();
            this.kn = in.readString();
            this.kn_IN = in.readString();
            this.ko = in.readString();
            this.ko_KR = in.readString();
            this.ky = in.readString();
            this.ky_KG = in.readString();
            this.lo = in.readString();
            this.lo_LA = in.readString();
            this.lt = in.readString();
            this.lv = in.readString();
            this.mk = in.readString();
            this.mk_MK = in.readString();
            this.ml = in.readString();
            this.ml_IN = in.readString();
            this.mn = in.readString();
            this.mn_MN = in.readString();
            this.mr = in.readString();
            this.mr_IN = in.readString();
            this.ms = in.readString();
            this.ms_MY = in.readString();
            this.my = in.readString();
            this.my_MM = in.readString();
            this.nb = in.readString();
            this.ne = in.readString();
            this.ne_NP = in.readString();
            this.nl = in.readString();
            this.or = in.readString();
            this.pa = in.readString();
            this.pa_IN = in.readString();
            this.pl = in.readString();
            this.pt = in.readString();
            this.pt_BR = in.readString();
            this.pt_PT = in.readString();
            this.ro = in.readString();
            this.ru = in.readString();
            this.si = in.readString();
            this.si_LK = in.readString();
            this.sk = in.readString();
            this.sl = in.readString();
            this.sq = in.readString();
            this.sq_AL = in.readString();
            this.sr = in.readString();
            this.sv = in.readString();
            this.sw = in.readString();
            this.ta = in.readString();
            this.ta_IN = in.readString();
            this.te = in.readString();
            this.te_IN = in.readString();
            this.th = in.readString();
            this.tl = in.readString();
            this.tr = in.readString();
            this.uk = in.readString();
            this.ur = in.readString();
            this.ur_PK = in.readString();
            this.uz = in.readString();
            this.uz_UZ = in.readString();
            this.vi = in.readString();
            this.vi_VN = in.readString();
            this.zh = in.readString();
            this.zh_CN = in.readString();
            this.zh_HK = in.readString();
            this.zh_TW = in.readString();
            // Final read; after it the Parcel is positioned where XapkInstallInfo expects
            // version_code.
            this.zu = in.readString();
        }


    }

    /**
     * The type Expansions bean.
     */
    public static class ExpansionsBean implements Parcelable {

        /**
         * The constant CREATOR.
         */
        public static final Creator<ExpansionsBean> CREATOR = new Creator<ExpansionsBean>() {
            // Used by readList in XapkInstallInfo, once for each element written into expansions.
            @Override
            public ExpansionsBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads file, install_location and
                // install_path in that order.
                return new ExpansionsBean(source);
            }

            @Override
            public ExpansionsBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new ExpansionsBean[size];
            }
        };
        /**
         * The File.
         */
        public String file;
        /**
         * The Install location.
         */
        public String install_location;
        /**
         * The Install path.
         */
        public String install_path;

        /**
         * Instantiates a new Expansions bean.
         */
        public ExpansionsBean(){}

        @Override
        public int describeContents() {
            // Returns 0 because the three fields are Strings and carry no file descriptors.
            return 0;
        }

        /**
         * Read from parcel.
         *
         * @param source the source
         */
        public void readFromParcel(Parcel source){
            // Reads the three strings in the order writeToParcel writes them; each may come back
            // null. A fresh instance made with the no-argument constructor can be filled this way
            // from a Parcel positioned at an element's data.
            file = source.readString();
            install_location = source.readString();
            install_path = source.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order file, install_location, install_path is the format shared with both
            // readers; changing it here alone would swap values between fields.
            dest.writeString(this.file);
            dest.writeString(this.install_location);
            dest.writeString(this.install_path);
        }

        /**
         * Instantiates a new Expansions bean.
         *
         * @param in the in
         */
        public ExpansionsBean(Parcel in) {
            // Same three reads as readFromParcel, into a new instance; this is the path readList
            // in XapkInstallInfo takes for each element.
            this.file = in.readString();
            this.install_location = in.readString();
            // Last field; the next element of the enclosing list, or split_apks, follows directly
            // after it in the Parcel.
            this.install_path = in.readString();
        }

    }

    /**
     * The type Split apks bean.
     */
    public static class SplitApksBean implements Parcelable {

        /**
         * The constant CREATOR.
         */
        public static final Creator<SplitApksBean> CREATOR = new Creator<SplitApksBean>() {
            // Used by readList in XapkInstallInfo, once for each element written into split_apks.
            @Override
            public SplitApksBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads file and then id.
                return new SplitApksBean(source);
            }

            @Override
            public SplitApksBean[] newArray(int size) {
                // Returns an array of the requested length with every slot null.
                return new SplitApksBean[size];
            }
        };
        /**
         * The File.
         */
        public String file;
        /**
         * The Id.
         */
        public String id;

        /**
         * Instantiates a new Split apks bean.
         */
        public SplitApksBean(){}

        @Override
        public int describeContents() {
            // Returns 0 because both fields are Strings with no file descriptors.
            return 0;
        }

        /**
         * Read from parcel.
         *
         * @param source the source
         */
        public void readFromParcel(Parcel source){
            // Reads file and then id, matching writeToParcel. Swapping these two lines would
            // silently exchange the values, since both are read with readString and no type check
            // would catch it.
            file = source.readString();
            id = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order file, then id, is the format shared with both readers; either field may be
            // null.
            dest.writeString(this.file);
            dest.writeString(this.id);
        }

        /**
         * Instantiates a new Split apks bean.
         *
         * @param in the in
         */
        public SplitApksBean(Parcel in) {
            // Same two reads as readFromParcel, into a new instance, for the creator path.
            this.file = in.readString();
            // Last value of each element; for the final element it is also the last value of the
            // whole XapkInstallInfo data.
            this.id = in.readString();
        }

    }
}
