package cn.dralatia.filoink.evis_module.v2.audio
