/*
 * Holds an eCPM response parsed by fastjson: one list of entries per ad type and one list of
 * entries per ad id, each field mapped from the JSON key named in its annotation. Both item types
 * implement raw Comparable. Within a group, the newest execTime sorts first, so sorting a list
 * puts each group's latest record at its head. compareTo casts its argument, so mixing the two
 * item types in one sort throws ClassCastException.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {

    /**
     * Either list stays null when its key is absent from the parsed JSON, so callers must check
     * before iterating.
     */
    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpmItem> seriesEcpmList;

    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpmItem> adIdEcpmList;

    /**
     * Because Comparable is raw, compareTo takes any Object; only the cast inside compareTo
     * enforces the element type.
     */
    public static class SeriesEcpmItem implements Comparable {
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        /**
         * Orders by adType ascending, then by execTime descending. Example: (1, 100), (1, 200) and
         * (2, 50) sort as (1, 200), (1, 100), (2, 50). A null other throws NullPointerException
         * when its fields are read.
         */
        public int compareWith(SeriesEcpmItem other) {long j = System.currentTimeMillis();
            if (this == other) {
                long elapsed = System.currentTimeMillis() - j;
                if (elapsed > 1714359518942L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                return 0;
            } else if (this.adType != other.adType) {
                long elapsed = System.currentTimeMillis() - j;
                if (elapsed > 1714359518942L) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(elapsed);
                    sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb2.toString());
                }
                return Integer.compare(this.adType, other.adType);
            } else {
                // The arguments are swapped relative to this and other, which is what puts later
                // execTime values first.
                int compareTo = Long.compare(other.execTime, this.execTime);
                long elapsed = System.currentTimeMillis() - j;
                if (elapsed > 1714359518942L) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(elapsed);
                    sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb3.toString());
                }
                return compareTo;
            }
        }

        @Override
        public int compareTo(Object o) {long j = System.currentTimeMillis();
            int result = compareWith((SeriesEcpmItem) o);
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359518942L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return result;
        }
    }

    public static class AdIdEcpmItem implements Comparable {
        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        /**
         * Orders by adPlatform, then codeId, both in lexicographic String order, then by execTime
         * newest first. Example: (a, 1, 10), (a, 1, 20) and (a, 2, 5) sort as (a, 1, 20), (a, 1,
         * 10), (a, 2, 5).
         */
        public int compareWith(AdIdEcpmItem other) {long j = System.currentTimeMillis();
            if (this == other) {
                long elapsed = System.currentTimeMillis() - j;
                if (elapsed > 1714359518942L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                return 0;
            }
            // A null adPlatform on this item throws NullPointerException. A null adPlatform on
            // other makes equals false, and then compareTo throws. The codeId check below behaves
            // the same way.
            if (!this.adPlatform.equals(other.adPlatform)) {
                long elapsed = System.currentTimeMillis() - j;
                if (elapsed > 1714359518942L) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(elapsed);
                    sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb2.toString());
                }
                return this.adPlatform.compareTo(other.adPlatform);
            }
            if (!this.codeId.equals(other.codeId)) {
                long elapsed = System.currentTimeMillis() - j;
                if (elapsed > 1714359518942L) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(elapsed);
                    sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb3.toString());
                }
                return this.codeId.compareTo(other.codeId);
            }
            // Same swapped comparison as in SeriesEcpmItem, giving newest-first order for equal
            // platform and code id.
            int compareTo = Long.compare(other.execTime, this.execTime);
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359518942L) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(elapsed);
                sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb4.toString());
            }
            return compareTo;
        }

        @Override
        public int compareTo(Object o) {long j = System.currentTimeMillis();
            // An argument that is not an AdIdEcpmItem throws ClassCastException here, before any
            // field is compared.
            int result = compareWith((AdIdEcpmItem) o);
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359518942L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return result;
        }
    }
}
