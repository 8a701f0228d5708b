"""Part of the stand-in airline host: WF, the weather forecast for one airport.

WF:<airport>, built from data["weather"][airport] (a forecast a day from today). The heading
holds the Chinese "<city>天气预报" (USAS-coded) that WfCmdGate checks for; DcsInfoImpl returns the
whole screen.
"""
import datetime
import re

from . import FORMAT
from .flights import ddmmmyy, usas

WF_RE = re.compile(r"WF:\s*([A-Z]{3})$", re.I)
NO_AIRPORT = "AIRPORT NOT FOUND"


def wf(ctx, cmd):
    m = WF_RE.match(cmd)
    if not m:
        return FORMAT
    airport = m.group(1).upper()
    report = ctx.data.get("weather", {}).get(airport)
    if report is None:
        return NO_AIRPORT
    today = datetime.date.today()
    lines = ["WF:%s" % airport, "%s %s" % (airport, usas(report["cn"] + "天气预报")),
             "DATE     WEATHER    TEMP(C)  WIND"]
    for n, day in enumerate(report["days"]):
        lines.append("%s  %-9s  %d/%d  %s" % (ddmmmyy(today + datetime.timedelta(days=n)),
                                               day["sky"], day["low"], day["high"], day["wind"]))
    return "\r".join(lines)


COMMANDS = {"WF:": wf}
