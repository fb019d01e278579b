/*
 * Builds and converts map coordinates for the AMap LatLng type. It covers bounding rectangles, the
 * spherical centre of several points, a distance-based longitude and latitude range, random points
 * and scattered waypoint lists, and offset conversions between bd, GCJ-02 and WGS-84 style pairs.
 * The functions share no state; bdToWgs84 chains bdDecrypt into gcjDecrypt, and gcjDecrypt depends
 * on the private isOutOfChina box test and the two polynomial offset helpers. The private
 * constants at the end feed these formulas.
 */
package map.geo

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import java.math.BigDecimal
import java.util.Random
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal object CoordConverter {
    /**
     * 通过已知的两个坐标生成矩形边界
     *
     * @param latA     第一个点纬度
     * @param lngA     第一个点经度
     * @param latB     第二个点纬度
     * @param lngB     第二个点经度
     */
    @JvmStatic
    fun createBounds(latA: Double, lngA: Double, latB: Double, lngB: Double): LatLngBounds {
        val xMax: Double
        val xMin: Double
        val yMax: Double
        val yMin: Double

        // x holds latitudes and y holds longitudes, so the larger latitude and larger longitude
        // form the north-east corner. For (30, 120) and (31, 119) the bounds are south-west (30,
        // 119) and north-east (31, 120).
        xMax = if (latA >= latB) latA else latB
        xMin = if (latA >= latB) latB else latA
        yMax = if (lngA >= lngB) lngA else lngB
        yMin = if (lngA >= lngB) lngB else lngA

        return LatLngBounds(LatLng(xMin, yMin), LatLng(xMax, yMax))
    }


    /**
     * 计算n个坐标的中心点
     */
    @JvmStatic
    fun centerOf(latLngList: List<LatLng>): LatLng {
        // 取得顶点数组大小
        val count = latLngList.size
        // 全部顶点
        val vertexes = latLngList.size
        // 全能地球坐标系
        var worldX = 0.0
        // Each point becomes a unit vector on the sphere and the vectors are summed, so points
        // across the 180° meridian average correctly. For (0, 0) and (0, 90) the sums are x=1 and
        // y=1, which gives longitude 45 and latitude 0.
        var worldY = 0.0
        var worldZ = 0.0
        // 累加外包n边形顶点的坐标
        for (i in 0 until vertexes) {
            // 经度弧度值
            val lng = latLngList[i].longitude * PI_VALUE / 180
            // 纬度弧度值
            val lat = latLngList[i].latitude * PI_VALUE / 180
            // 获得地心坐标
            val x = cos(lat) * cos(lng)
            val y = cos(lat) * sin(lng)
            val z = sin(lat)
            // 累加计算
            worldX += x
            worldY += y
            worldZ += z
        }
        // 转化为质点坐标
        worldX /= count.toDouble()
        worldY /= count.toDouble()
        // 采用反正切计算方法
        val finalLng = atan2(worldY, worldX)
        // 采用正射影计算方法
        val root = sqrt(worldX * worldX + worldY * worldY)
        // worldZ is divided by count here instead of above; scaling all three sums equally leaves
        // both atan2 angles unchanged.
        val finalLat = atan2(worldZ / count.toDouble(), root)
        return LatLng(finalLat * 180 / PI_VALUE, finalLng * 180 / PI_VALUE)
    }

    /**
     * @param lon 经度
     * @param lat 纬度
     * @param r   偏移距离
     */
    @JvmStatic
    fun calcLatLngRange(lon: Double, lat: Double, r: Int): DoubleArray {

        val tmp = DoubleArray(4)

        val a: Double
        val c: Double

        val rad = DEF_PI180

        // a is the cosine of the central angle that distance r covers, so r must use the same unit
        // as EARTH_RADIUS.
        a = cos(r / EARTH_RADIUS)

        // Solves the spherical law of cosines for a point on the same latitude at distance r,
        // giving [0] as the west and [1] as the east longitude. The acos argument leaves [-1, 1]
        // near the poles or for large r, which yields NaN.
        tmp[0] = lon - acos((a - sin(lat * rad) * sin(lat * rad)) / (cos(lat * rad) * cos(lat * rad))) / rad
        tmp[1] = lon + acos((a - sin(lat * rad) * sin(lat * rad)) / (cos(lat * rad) * cos(lat * rad))) / rad

        c = -2.0 * a * sin(lat * rad)

        // Solves the quadratic in the sine of the latitude; its roots work out to sin(lat∓d), so
        // [2] is the southern and [3] the northern latitude, both in degrees.
        tmp[2] = asin((-c - sqrt(c * c - 4.0 * (a * a - cos(lat * rad) * cos(lat * rad)))) / 2.0) * (180 / DEF_PI)
        tmp[3] = asin((-c + sqrt(c * c - 4.0 * (a * a - cos(lat * rad) * cos(lat * rad)))) / 2.0) * (180 / DEF_PI)

        return tmp
    }

    /**
     * 指定两点生成随机坐标点
     */
    @JvmStatic
    fun generateWaypoints(startLatLng: LatLng, endLatLng: LatLng): List<LatLng> {
        var lastLatLng = startLatLng
        val result: MutableList<LatLng> = ArrayList<LatLng>()
        result.add(lastLatLng)

        val startLat = lastLatLng.latitude
        val startLng = lastLatLng.longitude

        // The 50 attempts all scatter around the start point, not along a line toward the end. At
        // most 52 points result.
        for (i in 0..49) {

            // Each offset is (10 - rand*20) / 10^k with k from 1 to 3, so it lies within ±1, ±0.1
            // or ±0.01 degrees. For example, rand 0.25 and k=2 give 0.05.
            val tmp = LatLng(
                (10 - Math.random() * 20) / 10.0.pow((Random().nextInt(3) + 1).toDouble()) + startLat,
                (10 - Math.random() * 20) / 10.0.pow((Random().nextInt(3) + 1).toDouble()) + startLng
            )

            if (!result.contains(tmp))
                result.add(tmp)
        }

        // Runs only if every attempt duplicated an existing point; it adds a ±0.001 degree point
        // so the list has at least one scattered point.
        if (result.size == 1) {
            result.add(
                LatLng(
                    startLat + (if (Math.random() > 0.5) 1 else -1) / 10.0.pow(3.0),
                    startLng + (if (Math.random() > 0.5) 1 else -1) / 10.0.pow(3.0)
                )
            )
        }

        // The end point is added last, unless an equal LatLng is already in the list.
        if (!result.contains(endLatLng)) {
            result.add(endLatLng)
        }

        return result
    }

    /**
     * 根据指定的经纬度范围, 随机生成坐标点
     */
    @JvmStatic
    fun randomPoint(MinLon: Double, MaxLon: Double, MinLat: Double, MaxLat: Double): LatLng {
        var longitude = MinLon + Math.random() * (MaxLon-MinLon)
        var big = BigDecimal(longitude)
        // BigDecimal(double) keeps the exact binary value; it is then rounded half-up to 6 decimal
        // places.
        longitude = big.setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()

        var latitude = MinLat + Math.random() * (MaxLat-MinLat)
        big = BigDecimal(latitude)
        latitude = big.setScale(6, BigDecimal.ROUND_HALF_UP).toDouble()

        // The parameters take longitude first, but LatLng takes latitude first.
        return LatLng(latitude, longitude)
    }
    
    /**
     * 这里所说的百度坐标特指百度地图
     *
     * 百度解密
     * @param lng 经度
     * @param lat 纬度
     */
    @JvmStatic
    fun bdDecrypt(lng: Double, lat: Double): DoubleArray {
        val gLat: Double
        val gLon: Double
        val x: Double
        val y: Double
        val z: Double
        val theta: Double
        // Removes the fixed shifts first, then reverses the radius and angle perturbations that
        // bdEncrypt adds. X_PI is PI*3000/180, about 52.36.
        x = lng - 0.0065
        y = lat - 0.006
        z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        gLon = z * cos(theta)
        gLat = z * sin(theta)
        return doubleArrayOf(gLon, gLat)
    }

    /**
     * 百度坐标 =&gt; gcj02 =&gt; wgs84'
     *
     * @param lng 经度
     * @param lat 纬度
     */
    @JvmStatic
    fun bdToWgs84(lng: Double, lat: Double): DoubleArray {
        // The intermediate pair keeps the order longitude, latitude, which is the order gcjDecrypt
        // expects.
        val bdDecryptResult = bdDecrypt(lng, lat)
        return gcjDecrypt(bdDecryptResult[0], bdDecryptResult[1])
    }


    /**
     * 这里所指的百度坐标特指百度地图的加密
     *
     * 百度加密算法
     * 　　原理：根据经纬度反算出X、Y然后加上偏移量后在转化成经纬度。
     * @param lng 经度
     * @param lat 纬度
     */
    @JvmStatic
    fun bdEncrypt(lng: Double, lat: Double): DoubleArray {
        val bd_lat: Double
        val bd_lon: Double
        val x = lng
        val y = lat
        // The sign-flipped mirror of bdDecrypt: it perturbs the polar radius and angle, then adds
        // the shifts after converting back.
        val z = sqrt(x * x + y * y) + 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) + 0.000003 * cos(x * X_PI)
        bd_lon = z * cos(theta) + 0.0065
        bd_lat = z * sin(theta) + 0.006
        return doubleArrayOf(bd_lon, bd_lat)
    }

    /**
     * GCJ-02 解密
     *
     * @param lng 经度
     * @param lat 纬度
     */
    @JvmStatic
    fun gcjDecrypt(lng: Double, lat: Double): DoubleArray {
        val wgs84 = DoubleArray(2)
        // Points outside the box are returned unchanged, in longitude, latitude order.
        if (isOutOfChina(lng, lat)) {
            wgs84[0] = lng
            wgs84[1] = lat
            return wgs84
        }
        // The offsets are taken at the input point itself, and the same arguments are used for
        // both helpers.
        var dLat = transformLatOffset(lng - 105.0, lat - 35.0)
        var dLon = transformLngOffset(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI_VALUE
        var magic = sin(radLat)
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / (SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED) / (magic * sqrtMagic) * PI_VALUE)
        dLon = dLon * 180.0 / (SEMI_MAJOR_AXIS / sqrtMagic * cos(radLat) * PI_VALUE)
        // lng*2 - (lng + dLon) reduces to lng - dLon, so the offset is subtracted once with no
        // iteration.
        wgs84[0] = lng * 2 - (lng + dLon)
        wgs84[1] = lat * 2 - (lat + dLat)
        return wgs84
    }

    private fun transformLatOffset(x: Double, y: Double): Double {
        var ret =
            -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(Math.abs(x))
        ret += (20.0 * sin(6.0 * x * PI_VALUE) + 20.0 * sin(2.0 * x * PI_VALUE)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI_VALUE) + 40.0 * sin(y / 3.0 * PI_VALUE)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI_VALUE) + 320 * sin(y * PI_VALUE / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLngOffset(x: Double, y: Double): Double {
        var ret =
            300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(Math.abs(x))
        ret += (20.0 * sin(6.0 * x * PI_VALUE) + 20.0 * sin(2.0 * x * PI_VALUE)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI_VALUE) + 40.0 * sin(x / 3.0 * PI_VALUE)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI_VALUE) + 300.0 * sin(x / 30.0 * PI_VALUE)) * 2.0 / 3.0
        return ret
    }

    private fun isOutOfChina(lng: Double, lat: Double): Boolean {
        // A rectangular longitude and latitude box; any point outside it counts as out.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271
    }

    /**
     * 地球半径 6378245.0
     */
    private const val SEMI_MAJOR_AXIS = 6378245.0

    private const val ECCENTRICITY_SQUARED = 0.00669342162296594323

    private const val PI_VALUE = 3.14159265358979324
    /**
     * Used only by bdDecrypt and bdEncrypt as the frequency of their sine and cosine
     * perturbations.
     */
    private const val X_PI = PI_VALUE * 3000.0 / 180.0

    /** 地球半径  */
    private const val EARTH_RADIUS = 6370693.5
    private const val DEF_PI = 3.14159265359 // PI
    private const val DEF_PI180 = 0.01745329252 // 弧度与角度乘数
}
